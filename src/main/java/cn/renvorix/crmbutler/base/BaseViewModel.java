/*
 * Abstract ViewModel with no members; subclasses inherit only ViewModel behavior.
 */
package cn.renvorix.crmbutler.base;

import android.arch.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

}
