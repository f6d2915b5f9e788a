/*
 * Registers RemindFragment in the support-fragment injector map. The @Binds method stores the
 * subcomponent Builder under RemindFragment's class, and the subcomponent takes its bindings from
 * ReminderFragmentModule.
 */
package com.ralvodor.waterreminder.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterreminder.screen.remind.main.RemindFragment;
import com.ralvodor.waterreminder.screen.remind.main.dagger.ReminderFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = BuildersModule_BindingRemindFragment.RemindFragmentSubcomponent.class
)
public abstract class BuildersModule_BindingRemindFragment {
  /**
   * The private constructor blocks instantiation; only the annotations are used.
   */
  private BuildersModule_BindingRemindFragment() {}

  /**
   * Map keys are fragment classes and must be unique, so RemindFragment can be bound here only
   * once.
   */
  @Binds
  @IntoMap
  @FragmentKey(RemindFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RemindFragmentSubcomponent.Builder builder);

  @Subcomponent(
    modules = ReminderFragmentModule.class
  )
  public interface RemindFragmentSubcomponent extends AndroidInjector<RemindFragment> {
    /**
     * create on this Builder, given a RemindFragment, yields the injector for that fragment.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RemindFragment> {}
  }
}
