// Stand-in for the ultra-ptr load-more fork (not served by any registry): PtrDefaultHandler2 under its obfuscated
// name, a handler that also loads more; a(frame) = onLoadMoreBegin.
package in.srain.cube.views.ptr;

public abstract class a_2 extends b_2 {

    public abstract void a(PtrFrameLayout frame);
}
