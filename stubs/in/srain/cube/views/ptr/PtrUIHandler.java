// Stand-in for the ultra-ptr load-more fork (not served by any registry): a header told when a refresh starts and ends.
package in.srain.cube.views.ptr;

public interface PtrUIHandler {

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);
}
