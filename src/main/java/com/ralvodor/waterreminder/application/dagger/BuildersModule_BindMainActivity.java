/*
 * Puts MainActivity into the injector map that is keyed by activity class. When an activity asks
 * to be injected, its class finds this entry. The entry's builder then creates a
 * MainActivitySubcomponent, which fills that one instance's fields.
 */
package com.ralvodor.waterreminder.application.dagger;

import android.app.Activity;

import com.ralvodor.waterreminder.screen.main.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Lets MainActivity be injected through the activity-keyed injector map by declaring its own
 * subcomponent.
 */
@Module(
  subcomponents = BuildersModule_BindMainActivity.MainActivitySubcomponent.class
)
public abstract class BuildersModule_BindMainActivity {
  private BuildersModule_BindMainActivity() {}

  /**
   * The key is the exact MainActivity class, so a subclass finds no entry here.
   */
  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
