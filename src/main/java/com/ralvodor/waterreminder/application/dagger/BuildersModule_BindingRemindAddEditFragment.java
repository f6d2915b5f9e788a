/*
 * Places RemindAddEditFragment's injector factory into the support-fragment map. The @Binds method
 * keys the subcomponent Builder by the fragment's class, and the subcomponent gets the fragment's
 * dependencies from RemindAddEditFragmentModule.
 */
package com.ralvodor.waterreminder.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterreminder.screen.remind.add.RemindAddEditFragment;
import com.ralvodor.waterreminder.screen.remind.add.dagger.RemindAddEditFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = BuildersModule_BindingRemindAddEditFragment.RemindAddEditFragmentSubcomponent.class
)
public abstract class BuildersModule_BindingRemindAddEditFragment {
  /**
   * The private constructor prevents instances; the class is read only for its annotations.
   */
  private BuildersModule_BindingRemindAddEditFragment() {}

  /**
   * Only one entry per fragment class is allowed in this map, so rebinding RemindAddEditFragment
   * elsewhere would be a duplicate key.
   */
  @Binds
  @IntoMap
  @FragmentKey(RemindAddEditFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RemindAddEditFragmentSubcomponent.Builder builder);

  @Subcomponent(
    modules = RemindAddEditFragmentModule.class
  )
  public interface RemindAddEditFragmentSubcomponent extends AndroidInjector<RemindAddEditFragment> {
    /**
     * This Builder's create turns a RemindAddEditFragment instance into the injector that
     * populates it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RemindAddEditFragment> {}
  }
}
