// Stand-in for the ultra-ptr load-more fork (not served by any registry): PtrDefaultHandler2, a handler that also
// loads more.
package in.srain.cube.views.ptr;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
