/*
 * An Rx mapping function that casts each value to Long and passes it to
 * SoundLoadingDialogFragment.setVolumeLevelUI. It returns the value unchanged so the stream
 * continues with it.
 */
package cn.renvorix.crmbutler.ui.view;

public final class LongResultConsumer implements io.reactivex.functions.Function {
    public static final LongResultConsumer INSTANCE = new LongResultConsumer();

    private LongResultConsumer() {
    }

    @Override
    public final Object apply(Object o) {
        Long resultInfo = (Long) o;
        SoundLoadingDialogFragment.setVolumeLevelUI(resultInfo);
        return resultInfo;
    }
}
