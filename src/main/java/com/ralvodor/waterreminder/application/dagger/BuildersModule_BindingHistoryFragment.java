/*
 * Registers HistoryFragment's injector factory in the map of support-fragment injectors. The
 * @Binds method keys the subcomponent Builder by HistoryFragment's class, and the subcomponent's
 * graph comes from HistoryFragmentModule.
 */
package com.ralvodor.waterreminder.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterreminder.screen.history.HistoryFragment;
import com.ralvodor.waterreminder.screen.history.dagger.HistoryFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = BuildersModule_BindingHistoryFragment.HistoryFragmentSubcomponent.class
)
public abstract class BuildersModule_BindingHistoryFragment {
  /**
   * The private constructor stops instantiation; the class exists only for its annotations.
   */
  private BuildersModule_BindingHistoryFragment() {}

  /**
   * The class key must be unique in the map, so a duplicate HistoryFragment binding would fail.
   */
  @Binds
  @IntoMap
  @FragmentKey(HistoryFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HistoryFragmentSubcomponent.Builder builder);

  @Subcomponent(
    modules = HistoryFragmentModule.class
  )
  public interface HistoryFragmentSubcomponent extends AndroidInjector<HistoryFragment> {
    /**
     * create on this Builder, given a HistoryFragment, yields its injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HistoryFragment> {}
  }
}
