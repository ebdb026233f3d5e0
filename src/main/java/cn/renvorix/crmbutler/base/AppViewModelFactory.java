/*
 * Lazily builds one shared factory that creates ViewModels through the inherited no-argument
 * instantiation; every getInstance call after the first returns that same object.
 */
package cn.renvorix.crmbutler.base;

import android.arch.lifecycle.ViewModelProvider;

/**
 * 类描述：使用ViewModel工厂实例化ViewModel对象
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private static AppViewModelFactory instance;

    private AppViewModelFactory() {

    }

    public static AppViewModelFactory getInstance() {
        if (instance == null) {
            instance = new AppViewModelFactory();
        }
        return instance;
    }
}
