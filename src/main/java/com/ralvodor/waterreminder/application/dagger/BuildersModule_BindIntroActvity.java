/*
 * Registers an injector factory for IntroActivity in a map keyed by activity class. The @Binds
 * method puts the subcomponent Builder into that map, and the subcomponent builds the activity's
 * dependencies from IntroActivityModule.
 */
package com.ralvodor.waterreminder.application.dagger;

import android.app.Activity;

import com.ralvodor.waterreminder.screen.intro.IntroActivity;
import com.ralvodor.waterreminder.screen.intro.dagger.IntroActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = BuildersModule_BindIntroActvity.IntroActivitySubcomponent.class
)
public abstract class BuildersModule_BindIntroActvity {
  /**
   * The private constructor prevents instances; the class is used only through its annotations and
   * abstract binding.
   */
  private BuildersModule_BindIntroActvity() {}

  /**
   * Each activity class may appear only once as a map key, so a second binding keyed by
   * IntroActivity would be a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ActivityKey(IntroActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(IntroActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = IntroActivityModule.class
  )
  public interface IntroActivitySubcomponent extends AndroidInjector<IntroActivity> {
    /**
     * Calling create on this Builder with an IntroActivity yields the injector that fills that
     * activity's fields.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<IntroActivity> {}
  }
}
