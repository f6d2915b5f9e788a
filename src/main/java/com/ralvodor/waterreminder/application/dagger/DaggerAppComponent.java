/*
 * Builds the app's dependencies and hands them to screens. A root component holds three modules
 * and, for each screen class, a provider of a fresh per-screen builder. Control runs from
 * Builder.build through the constructor and initialize. Then inject(WaterReminderApp) gives the
 * application a dispatching injector keyed by two activity classes, and injecting MainActivity
 * gives that activity a second dispatching injector keyed by ten fragment classes. Each per-screen
 * implementation asks its own module for a presenter, passing DAOs, schedulers and helpers from
 * the root's three module fields, which are the only state the screens share.
 */
package com.ralvodor.waterreminder.application.dagger;

import com.ralvodor.waterreminder.application.WaterReminderApp;
import com.ralvodor.waterreminder.application.WaterReminderApp_MembersInjector;
import com.ralvodor.waterreminder.screen.history.HistoryFragment;
import com.ralvodor.waterreminder.screen.history.HistoryFragment_MembersInjector;
import com.ralvodor.waterreminder.screen.history.dagger.HistoryFragmentModule;
import com.ralvodor.waterreminder.screen.home.dialog.detail.DrinksDetailFragment;
import com.ralvodor.waterreminder.screen.home.dialog.detail.DrinksDetailFragment_MembersInjector;
import com.ralvodor.waterreminder.screen.home.dialog.detail.dagger.DrinksDetailFragmentModule;
import com.ralvodor.waterreminder.screen.home.dialog.main.DrinksFragment;
import com.ralvodor.waterreminder.screen.home.dialog.main.DrinksFragment_MembersInjector;
import com.ralvodor.waterreminder.screen.home.dialog.main.dagger.DrinksFragmentModule;
import com.ralvodor.waterreminder.screen.home.main.HomeFragment;
import com.ralvodor.waterreminder.screen.home.main.HomeFragment_MembersInjector;
import com.ralvodor.waterreminder.screen.home.main.dagger.HomeFragmentModule;
import com.ralvodor.waterreminder.screen.intro.IntroActivity;
import com.ralvodor.waterreminder.screen.intro.IntroActivity_MembersInjector;
import com.ralvodor.waterreminder.screen.intro.dagger.IntroActivityModule;
import com.ralvodor.waterreminder.screen.main.MainActivity;
import com.ralvodor.waterreminder.screen.main.MainActivity_MembersInjector;
import com.ralvodor.waterreminder.screen.remind.add.RemindAddEditFragment;
import com.ralvodor.waterreminder.screen.remind.add.RemindAddEditFragment_MembersInjector;
import com.ralvodor.waterreminder.screen.remind.add.dagger.RemindAddEditFragmentModule;
import com.ralvodor.waterreminder.screen.remind.choose.ChooseSoundFragment;
import com.ralvodor.waterreminder.screen.remind.choose.ChooseSoundFragment_MembersInjector;
import com.ralvodor.waterreminder.screen.remind.choose.dagger.ChooseSoundFragmentModule;
import com.ralvodor.waterreminder.screen.remind.main.RemindFragment;
import com.ralvodor.waterreminder.screen.remind.main.RemindFragment_MembersInjector;
import com.ralvodor.waterreminder.screen.remind.main.dagger.ReminderFragmentModule;
import com.ralvodor.waterreminder.screen.remind.sound.RemindSoundFragment;
import com.ralvodor.waterreminder.screen.remind.sound.RemindSoundFragment_MembersInjector;
import com.ralvodor.waterreminder.screen.remind.sound.dagger.RemindSoundFragmentModule;
import com.ralvodor.waterreminder.screen.settings.main.SettingsFragment;
import com.ralvodor.waterreminder.screen.settings.main.SettingsFragment_MembersInjector;
import com.ralvodor.waterreminder.screen.settings.main.dagger.SettingsFragmentModule;
import com.ralvodor.waterreminder.screen.settings.recommended.RecommendedFragment;
import com.ralvodor.waterreminder.screen.settings.recommended.RecommendedFragment_MembersInjector;
import com.ralvodor.waterreminder.screen.settings.recommended.dagger.RecommendedFragmentModule;

import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component, created only through Builder. It owns the module instances and the twelve
 * builder providers. Every nested screen class reads these through its implicit reference to this
 * outer instance. It caches no built object, so every map and presenter chain is made again on
 * each injection.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Required module: Builder.build refuses to go on without it. It supplies the context passed
     * to every provideDatabase call, and the schedulers and alarm helper passed to presenters.
     */
    private AppModule appModule;

    /**
     * Set to a new DatabaseModule when the builder was given none. Its provideDatabase result is
     * the argument to every DAO provider call in the screen injectors below.
     */
    private DatabaseModule databaseModule;

    /**
     * Set to a new NetworkModule when unset. It is read only while injecting HomeFragment, for the
     * connectivity info and the weather API chain.
     */
    private NetworkModule networkModule;

    /**
     * Each provider field is filled once in initialize, and every get() returns a new subcomponent
     * builder, so no builder state carries over from one injection to the next. This field and the
     * IntroActivity provider are the only two values in the application-level injector map.
     */
    private Provider<BuildersModule_BindMainActivity.MainActivitySubcomponent.Builder>
            mainActivitySubcomponentBuilderProvider;

    /**
     * Paired with the IntroActivity key in the application map; the builder it yields also sets a
     * default for that screen's own module.
     */
    private Provider<BuildersModule_BindIntroActvity.IntroActivitySubcomponent.Builder>
            introActivitySubcomponentBuilderProvider;

    /**
     * This provider and the nine fragment providers after it appear only in the map built for
     * MainActivity; no other map in this class lists them.
     */
    private Provider<BuildersModule_BindingRemindFragment.RemindFragmentSubcomponent.Builder>
            remindFragmentSubcomponentBuilderProvider;

    private Provider<BuildersModule_BindingRemindAddEditFragment.RemindAddEditFragmentSubcomponent.Builder>
            remindAddEditFragmentSubcomponentBuilderProvider;

    private Provider<BuildersModule_BindingRemindSoundFragment.RemindSoundFragmentSubcomponent.Builder>
            remindSoundFragmentSubcomponentBuilderProvider;

    /**
     * The builder this yields leads to the presenter with the most dependencies here: seven
     * arguments drawn from all three root modules.
     */
    private Provider<BuildersModule_BindingHomeFragment.HomeFragmentSubcomponent.Builder>
            homeFragmentSubcomponentBuilderProvider;

    private Provider<BuildersModule_BindingDrinksFragment.DrinksFragmentSubcomponent.Builder>
            drinksFragmentSubcomponentBuilderProvider;

    private Provider<BuildersModule_BindingDrinksDetailFragment.DrinksDetailFragmentSubcomponent.Builder>
            drinksDetailFragmentSubcomponentBuilderProvider;

    private Provider<BuildersModule_BindingHistoryFragment.HistoryFragmentSubcomponent.Builder>
            historyFragmentSubcomponentBuilderProvider;

    /**
     * The settings builder, like the recommended one below, leads to a presenter built with no
     * arguments, so neither touches the shared modules.
     */
    private Provider<BuildersModule_BindingSettingsFragment.SettingsFragmentSubcomponent.Builder>
            settingsFragmentSubcomponentBuilderProvider;

    private Provider<BuildersModule_BindingRecommendedFragment.RecommendedFragmentSubcomponent.Builder>
            recommendedFragmentSubcomponentBuilderProvider;

    private Provider<BuildersModule_BindingChooseSoundFragment.ChooseSoundFragmentSubcomponent.Builder>
            chooseSoundFragmentSubcomponentBuilderProvider;

    /**
     * Private, so the only way in is Builder.build, which has already checked appModule and filled
     * in the other two modules before this runs.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point: callers chain appModule(...) and the optional module setters, then call
     * build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets up all twelve providers, then copies the modules. The anonymous providers capture only
     * this component, and the module fields are read later inside inject methods, so the two
     * blocks could run in either order. What matters is that initialize finishes before any inject
     * call.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The returned builder is a non-static inner class, which is how the subcomponent it
        // builds reaches this component's module fields and fragment providers.
        this.mainActivitySubcomponentBuilderProvider =
                new Provider<BuildersModule_BindMainActivity.MainActivitySubcomponent.Builder>() {
                    @Override
                    public BuildersModule_BindMainActivity.MainActivitySubcomponent.Builder get() {
                        return new MainActivitySubcomponentBuilder();
                    }
                };
        // Same pattern for IntroActivity; only the builder class differs.
        this.introActivitySubcomponentBuilderProvider =
                new Provider<BuildersModule_BindIntroActvity.IntroActivitySubcomponent.Builder>() {
                    @Override
                    public BuildersModule_BindIntroActvity.IntroActivitySubcomponent.Builder get() {
                        return new IntroActivitySubcomponentBuilder();
                    }
                };
        // The ten fragment providers start here and differ only in which builder class they
        // create.
        this.remindFragmentSubcomponentBuilderProvider =
                new Provider<BuildersModule_BindingRemindFragment.RemindFragmentSubcomponent.Builder>() {
                    @Override
                    public BuildersModule_BindingRemindFragment.RemindFragmentSubcomponent.Builder get() {
                        return new RemindFragmentSubcomponentBuilder();
                    }
                };
        // The RemindAddEditFragment builder; its subcomponent later needs only the reminder DAO
        // and schedulers.
        this.remindAddEditFragmentSubcomponentBuilderProvider = new Provider<BuildersModule_BindingRemindAddEditFragment
                .RemindAddEditFragmentSubcomponent.Builder>() {
            @Override
            public BuildersModule_BindingRemindAddEditFragment.RemindAddEditFragmentSubcomponent.Builder get() {
                return new RemindAddEditFragmentSubcomponentBuilder();
            }
        };
        // The RemindSoundFragment builder; its subcomponent later needs the drink DAO and
        // schedulers.
        this.remindSoundFragmentSubcomponentBuilderProvider = new Provider<BuildersModule_BindingRemindSoundFragment
                .RemindSoundFragmentSubcomponent.Builder>() {
            @Override
            public BuildersModule_BindingRemindSoundFragment.RemindSoundFragmentSubcomponent.Builder get() {
                return new RemindSoundFragmentSubcomponentBuilder();
            }
        };
        // The HomeFragment builder; its subcomponent is the only one that reads networkModule.
        this.homeFragmentSubcomponentBuilderProvider =
                new Provider<BuildersModule_BindingHomeFragment.HomeFragmentSubcomponent.Builder>() {
                    @Override
                    public BuildersModule_BindingHomeFragment.HomeFragmentSubcomponent.Builder get() {
                        return new HomeFragmentSubcomponentBuilder();
                    }
                };
        this.drinksFragmentSubcomponentBuilderProvider =
                new Provider<BuildersModule_BindingDrinksFragment.DrinksFragmentSubcomponent.Builder>() {
                    @Override
                    public BuildersModule_BindingDrinksFragment.DrinksFragmentSubcomponent.Builder get() {
                        return new DrinksFragmentSubcomponentBuilder();
                    }
                };
        // The DrinksDetailFragment builder; its subcomponent asks for three DAOs, so injecting
        // that fragment calls provideDatabase three times.
        this.drinksDetailFragmentSubcomponentBuilderProvider = new Provider<BuildersModule_BindingDrinksDetailFragment
                .DrinksDetailFragmentSubcomponent.Builder>() {
            @Override
            public BuildersModule_BindingDrinksDetailFragment.DrinksDetailFragmentSubcomponent.Builder get() {
                return new DrinksDetailFragmentSubcomponentBuilder();
            }
        };
        this.historyFragmentSubcomponentBuilderProvider =
                new Provider<BuildersModule_BindingHistoryFragment.HistoryFragmentSubcomponent.Builder>() {
                    @Override
                    public BuildersModule_BindingHistoryFragment.HistoryFragmentSubcomponent.Builder get() {
                        return new HistoryFragmentSubcomponentBuilder();
                    }
                };
        this.settingsFragmentSubcomponentBuilderProvider =
                new Provider<BuildersModule_BindingSettingsFragment.SettingsFragmentSubcomponent.Builder>() {
                    @Override
                    public BuildersModule_BindingSettingsFragment.SettingsFragmentSubcomponent.Builder get() {
                        return new SettingsFragmentSubcomponentBuilder();
                    }
                };
        this.recommendedFragmentSubcomponentBuilderProvider =
                new Provider<BuildersModule_BindingRecommendedFragment.RecommendedFragmentSubcomponent.Builder>() {
                    @Override
                    public BuildersModule_BindingRecommendedFragment.RecommendedFragmentSubcomponent.Builder get() {
                        return new RecommendedFragmentSubcomponentBuilder();
                    }
                };
        // Last of the fragment providers, matching the last entry put in MainActivity's map.
        this.chooseSoundFragmentSubcomponentBuilderProvider =
                new Provider<BuildersModule_BindingChooseSoundFragment.ChooseSoundFragmentSubcomponent.Builder>() {
                    @Override
                    public BuildersModule_BindingChooseSoundFragment.ChooseSoundFragmentSubcomponent.Builder get() {
                        return new ChooseSoundFragmentSubcomponentBuilder();
                    }
                };

        // These copies are non-null here: build rejected a missing AppModule and created defaults
        // for the other two, and the setters reject null.
        this.appModule = builder.appModule;
        this.databaseModule = builder.databaseModule;
        this.networkModule = builder.networkModule;
    }

    /**
     * Application-level entry point for injection; it delegates to the private helper below.
     */
    @Override
    public void inject(WaterReminderApp app) {
        injectWaterReminderApp(app);
    }

    /**
     * Gives the application a dispatching injector whose map has exactly two keys, MainActivity
     * and IntroActivity, each mapped to its builder provider. A new map and a new injector are
     * made on every call, so calling inject twice replaces the first injector. The map builder is
     * pre-sized to the two entries that follow. The result is cast to a raw Map to match the
     * factory's parameter type.
     */
    private WaterReminderApp injectWaterReminderApp(WaterReminderApp instance) {
        WaterReminderApp_MembersInjector.injectDispatchingAndroidInjector(
                instance,
                DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                        (Map) MapBuilder.newMapBuilder(2)
                                .put(MainActivity.class, mainActivitySubcomponentBuilderProvider)
                                .put(IntroActivity.class, introActivitySubcomponentBuilderProvider)
                                .build()));
        // Returned so the helper can be chained; inject discards the value.
        return instance;
    }

    /**
     * Collects module instances before the component exists. The fields stay null until a setter
     * runs, and build decides what null means for each one.
     */
    public static final class Builder {
        private AppModule appModule;

        private DatabaseModule databaseModule;

        private NetworkModule networkModule;

        /**
         * Private, so an instance comes only from DaggerAppComponent.builder().
         */
        private Builder() {
        }

        /**
         * Example: builder().appModule(m).build() yields a component holding m plus a new
         * DatabaseModule and a new NetworkModule. builder().build() throws IllegalStateException
         * whose message begins with AppModule's canonical class name. Calling build twice on one
         * Builder gives two components that share the same module objects, because the first call
         * stores the defaults back into this builder's fields.
         */
        public AppComponent build() {
            // AppModule has no default; it is the only module build cannot create by itself.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // Checked after appModule, so a builder missing AppModule throws before any default
            // module is created.
            if (databaseModule == null) {
                this.databaseModule = new DatabaseModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            // Passes this builder to the constructor, which copies the three fields; later changes
            // to the builder don't reach a component already built.
            return new DaggerAppComponent(this);
        }

        /**
         * Rejects null right away with a NullPointerException from checkNotNull, so null can't
         * reach build and be taken for "unset". A second call replaces the module set earlier.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Optional; when skipped, build creates a new DatabaseModule. Null is rejected here, as in
         * appModule.
         */
        public Builder databaseModule(DatabaseModule databaseModule) {
            this.databaseModule = Preconditions.checkNotNull(databaseModule);
            return this;
        }

        /**
         * Optional; when skipped, build creates a new NetworkModule, so HomeFragment injection
         * still has a network module to read.
         */
        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }

    /**
     * Builder for the MainActivity subcomponent. It carries only the seed instance, because this
     * screen has no module of its own.
     */
    private final class MainActivitySubcomponentBuilder
            extends BuildersModule_BindMainActivity.MainActivitySubcomponent.Builder {
        /**
         * Set only through seedInstance, and required by build.
         */
        private MainActivity seedInstance;

        /**
         * Throws IllegalStateException naming MainActivity when seedInstance has not been called,
         * so seedInstance must come before build.
         */
        @Override
        public BuildersModule_BindMainActivity.MainActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
            }
            return new MainActivitySubcomponentImpl(this);
        }

        /**
         * Stores the activity being injected; null is rejected with a NullPointerException, so
         * build's null check only catches a missing call.
         */
        @Override
        public void seedInstance(MainActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for IntroActivity's subcomponent; it holds the screen's module and the activity
     * instance.
     */
    private final class IntroActivitySubcomponentBuilder
            extends BuildersModule_BindIntroActvity.IntroActivitySubcomponent.Builder {
        private IntroActivityModule introActivityModule;

        private IntroActivity seedInstance;

        /**
         * Nothing in this class assigns introActivityModule before build, so each build here
         * creates a new IntroActivityModule. The default is set before the seed check, so a
         * missing seed still throws IllegalStateException, just after that default exists.
         */
        @Override
        public BuildersModule_BindIntroActvity.IntroActivitySubcomponent build() {
            if (introActivityModule == null) {
                this.introActivityModule = new IntroActivityModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(IntroActivity.class.getCanonicalName() + " must be set");
            }
            return new IntroActivitySubcomponentImpl(this);
        }

        /**
         * Same contract as the MainActivity builder: a non-null activity must be given before
         * build.
         */
        @Override
        public void seedInstance(IntroActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for RemindFragment. Seed first, then build, which supplies a new
     * ReminderFragmentModule when none is set.
     */
    private final class RemindFragmentSubcomponentBuilder
            extends BuildersModule_BindingRemindFragment.RemindFragmentSubcomponent.Builder {
        private ReminderFragmentModule reminderFragmentModule;

        private RemindFragment seedInstance;

        /**
         * Module default first, then the seed check. The resulting implementation copies the
         * module from this builder.
         */
        @Override
        public BuildersModule_BindingRemindFragment.RemindFragmentSubcomponent build() {
            if (reminderFragmentModule == null) {
                this.reminderFragmentModule = new ReminderFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(RemindFragment.class.getCanonicalName() + " must be set");
            }
            return new RemindFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RemindFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for RemindAddEditFragment; its module is created in build when missing.
     */
    private final class RemindAddEditFragmentSubcomponentBuilder
            extends BuildersModule_BindingRemindAddEditFragment.RemindAddEditFragmentSubcomponent.Builder {
        private RemindAddEditFragmentModule remindAddEditFragmentModule;

        private RemindAddEditFragment seedInstance;

        /**
         * A missing seed throws IllegalStateException with RemindAddEditFragment's canonical class
         * name; a missing module never throws.
         */
        @Override
        public BuildersModule_BindingRemindAddEditFragment.RemindAddEditFragmentSubcomponent build() {
            if (remindAddEditFragmentModule == null) {
                this.remindAddEditFragmentModule = new RemindAddEditFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(
                        RemindAddEditFragment.class.getCanonicalName() + " must be set");
            }
            return new RemindAddEditFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RemindAddEditFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for RemindSoundFragment; it follows the same default-then-check order as the other
     * fragment builders.
     */
    private final class RemindSoundFragmentSubcomponentBuilder
            extends BuildersModule_BindingRemindSoundFragment.RemindSoundFragmentSubcomponent.Builder {
        private RemindSoundFragmentModule remindSoundFragmentModule;

        private RemindSoundFragment seedInstance;

        /**
         * Only a missing seed can fail this build; the module is created on demand.
         */
        @Override
        public BuildersModule_BindingRemindSoundFragment.RemindSoundFragmentSubcomponent build() {
            if (remindSoundFragmentModule == null) {
                this.remindSoundFragmentModule = new RemindSoundFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(
                        RemindSoundFragment.class.getCanonicalName() + " must be set");
            }
            return new RemindSoundFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RemindSoundFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for HomeFragment. Its only inputs are the fragment and the HomeFragmentModule that
     * build creates.
     */
    private final class HomeFragmentSubcomponentBuilder
            extends BuildersModule_BindingHomeFragment.HomeFragmentSubcomponent.Builder {
        private HomeFragmentModule homeFragmentModule;

        private HomeFragment seedInstance;

        /**
         * Creates the module when unset, requires the seed, and then hands this builder to the
         * implementation, which copies the module.
         */
        @Override
        public BuildersModule_BindingHomeFragment.HomeFragmentSubcomponent build() {
            if (homeFragmentModule == null) {
                this.homeFragmentModule = new HomeFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
            }
            return new HomeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HomeFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for DrinksFragment, with the same two fields and build contract as the other
     * fragment builders.
     */
    private final class DrinksFragmentSubcomponentBuilder
            extends BuildersModule_BindingDrinksFragment.DrinksFragmentSubcomponent.Builder {
        private DrinksFragmentModule drinksFragmentModule;

        private DrinksFragment seedInstance;

        /**
         * Throws IllegalStateException naming DrinksFragment if the seed was not set.
         */
        @Override
        public BuildersModule_BindingDrinksFragment.DrinksFragmentSubcomponent build() {
            if (drinksFragmentModule == null) {
                this.drinksFragmentModule = new DrinksFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(DrinksFragment.class.getCanonicalName() + " must be set");
            }
            return new DrinksFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DrinksFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for DrinksDetailFragment; the module is created lazily in build.
     */
    private final class DrinksDetailFragmentSubcomponentBuilder
            extends BuildersModule_BindingDrinksDetailFragment.DrinksDetailFragmentSubcomponent.Builder {
        private DrinksDetailFragmentModule drinksDetailFragmentModule;

        private DrinksDetailFragment seedInstance;

        /**
         * Seed check follows the module default; the message uses DrinksDetailFragment's canonical
         * class name.
         */
        @Override
        public BuildersModule_BindingDrinksDetailFragment.DrinksDetailFragmentSubcomponent build() {
            if (drinksDetailFragmentModule == null) {
                this.drinksDetailFragmentModule = new DrinksDetailFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(
                        DrinksDetailFragment.class.getCanonicalName() + " must be set");
            }
            return new DrinksDetailFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DrinksDetailFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for HistoryFragment.
     */
    private final class HistoryFragmentSubcomponentBuilder
            extends BuildersModule_BindingHistoryFragment.HistoryFragmentSubcomponent.Builder {
        private HistoryFragmentModule historyFragmentModule;

        private HistoryFragment seedInstance;

        /**
         * Creates a HistoryFragmentModule when none was set, and requires the fragment instance.
         */
        @Override
        public BuildersModule_BindingHistoryFragment.HistoryFragmentSubcomponent build() {
            if (historyFragmentModule == null) {
                this.historyFragmentModule = new HistoryFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
            }
            return new HistoryFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HistoryFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for SettingsFragment. Its module is still created and copied, even though the
     * presenter call below takes no arguments from the root modules.
     */
    private final class SettingsFragmentSubcomponentBuilder
            extends BuildersModule_BindingSettingsFragment.SettingsFragmentSubcomponent.Builder {
        private SettingsFragmentModule settingsFragmentModule;

        private SettingsFragment seedInstance;

        /**
         * Module default first, then the seed check; the message names SettingsFragment.
         */
        @Override
        public BuildersModule_BindingSettingsFragment.SettingsFragmentSubcomponent build() {
            if (settingsFragmentModule == null) {
                this.settingsFragmentModule = new SettingsFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(SettingsFragment.class.getCanonicalName() + " must be set");
            }
            return new SettingsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SettingsFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for RecommendedFragment, with the same lazy module default as the others.
     */
    private final class RecommendedFragmentSubcomponentBuilder
            extends BuildersModule_BindingRecommendedFragment.RecommendedFragmentSubcomponent.Builder {
        private RecommendedFragmentModule recommendedFragmentModule;

        private RecommendedFragment seedInstance;

        /**
         * A missing seed throws IllegalStateException naming RecommendedFragment.
         */
        @Override
        public BuildersModule_BindingRecommendedFragment.RecommendedFragmentSubcomponent build() {
            if (recommendedFragmentModule == null) {
                this.recommendedFragmentModule = new RecommendedFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(RecommendedFragment.class.getCanonicalName() + " must be set");
            }
            return new RecommendedFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RecommendedFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for ChooseSoundFragment, the last entry in MainActivity's map.
     */
    private final class ChooseSoundFragmentSubcomponentBuilder
            extends BuildersModule_BindingChooseSoundFragment.ChooseSoundFragmentSubcomponent.Builder {
        private ChooseSoundFragmentModule chooseSoundFragmentModule;

        private ChooseSoundFragment seedInstance;

        /**
         * Supplies a new ChooseSoundFragmentModule when unset, then requires the fragment
         * instance.
         */
        @Override
        public BuildersModule_BindingChooseSoundFragment.ChooseSoundFragmentSubcomponent build() {
            if (chooseSoundFragmentModule == null) {
                this.chooseSoundFragmentModule = new ChooseSoundFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(
                        ChooseSoundFragment.class.getCanonicalName() + " must be set");
            }
            return new ChooseSoundFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChooseSoundFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injector for MainActivity. It holds no module, and its job is to give the activity the
     * fragment-level dispatching injector.
     */
    private final class MainActivitySubcomponentImpl
            implements BuildersModule_BindMainActivity.MainActivitySubcomponent {
        private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
        }

        /**
         * Public entry used for the activity; it forwards to the helper that does the work.
         */
        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Builds a map from each of the ten fragment classes to its builder provider, read from
         * the outer component's fields, and wraps it in a new dispatching injector set on the
         * activity. The map builder is pre-sized to ten, matching the ten put calls. Every
         * MainActivity injection builds its own map and injector, but the providers inside are the
         * root's shared instances.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivity_MembersInjector.injectDispatchingAndroidInjector(
                    instance,
                    DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                            (Map) MapBuilder.newMapBuilder(10)
                                    .put(RemindFragment.class, remindFragmentSubcomponentBuilderProvider)
                                    .put(RemindAddEditFragment.class, remindAddEditFragmentSubcomponentBuilderProvider)
                                    .put(RemindSoundFragment.class, remindSoundFragmentSubcomponentBuilderProvider)
                                    .put(HomeFragment.class, homeFragmentSubcomponentBuilderProvider)
                                    .put(DrinksFragment.class, drinksFragmentSubcomponentBuilderProvider)
                                    .put(DrinksDetailFragment.class, drinksDetailFragmentSubcomponentBuilderProvider)
                                    .put(HistoryFragment.class, historyFragmentSubcomponentBuilderProvider)
                                    .put(SettingsFragment.class, settingsFragmentSubcomponentBuilderProvider)
                                    .put(RecommendedFragment.class, recommendedFragmentSubcomponentBuilderProvider)
                                    .put(ChooseSoundFragment.class, chooseSoundFragmentSubcomponentBuilderProvider)
                                    .build()));
            // Same instance back, so the helper can be chained; the caller ignores it.
            return instance;
        }
    }

    /**
     * Injector for IntroActivity. Its only state is the screen module taken from its builder.
     */
    private final class IntroActivitySubcomponentImpl
            implements BuildersModule_BindIntroActvity.IntroActivitySubcomponent {
        private IntroActivityModule introActivityModule;

        private IntroActivitySubcomponentImpl(IntroActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Copies the module that build has already set, so the field is non-null here.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final IntroActivitySubcomponentBuilder builder) {
            this.introActivityModule = builder.introActivityModule;
        }

        /**
         * Forwards to the helper that sets the activity's presenter.
         */
        @Override
        public void inject(IntroActivity activity) {
            injectIntroActivity(activity);
        }

        /**
         * Calls providePresenter with the drink DAO, the daily-reminder DAO, the alarm helper and
         * the schedulers, in that order. Java evaluates the arguments left to right: context,
         * database and drink DAO; then context and database again for the reminder DAO; then the
         * alarm helper and the schedulers. Each provider result and the presenter go through
         * checkNotNull. The first null throws NullPointerException with the shared message, and
         * the activity then gets no presenter.
         */
        private IntroActivity injectIntroActivity(IntroActivity instance) {
            IntroActivity_MembersInjector.injectPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            introActivityModule.providePresenter(
                                    Preconditions.checkNotNull(databaseModule.provideDrinkDao(
                                            Preconditions.checkNotNull(
                                                    databaseModule.provideDatabase(
                                                            Preconditions.checkNotNull(appModule.provideContext(),
                                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            databaseModule.providesDailyReminderDao(
                                                    Preconditions.checkNotNull(
                                                            databaseModule.provideDatabase(
                                                                    Preconditions.checkNotNull(appModule.provideContext(),
                                                                            "Cannot return null from a non-@Nullable @Provides method")),
                                                            "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(appModule.provideAlarmHelper(),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(appModule.provideRxSchedulers(),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // The activity now holds its presenter; the value is returned for chaining only.
            return instance;
        }
    }

    /**
     * Injector for RemindFragment, holding the ReminderFragmentModule copied from its builder.
     */
    private final class RemindFragmentSubcomponentImpl
            implements BuildersModule_BindingRemindFragment.RemindFragmentSubcomponent {
        private ReminderFragmentModule reminderFragmentModule;

        private RemindFragmentSubcomponentImpl(RemindFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * The builder set the module before build returned, so this copy is non-null.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final RemindFragmentSubcomponentBuilder builder) {
            this.reminderFragmentModule = builder.reminderFragmentModule;
        }

        @Override
        public void inject(RemindFragment fragment) {
            injectRemindFragment(fragment);
        }

        /**
         * Passes the reminder DAO, the schedulers and the alarm helper. The schedulers come before
         * the alarm helper here, the reverse of IntroActivity's call, so each call must follow its
         * own module's providePresenter signature. The database is fetched once, for the single
         * DAO.
         */
        private RemindFragment injectRemindFragment(RemindFragment instance) {
            RemindFragment_MembersInjector.injectPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            reminderFragmentModule.providePresenter(
                                    Preconditions.checkNotNull(databaseModule.providesDailyReminderDao(
                                            Preconditions.checkNotNull(
                                                    databaseModule.provideDatabase(
                                                            Preconditions.checkNotNull(appModule.provideContext(),
                                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(appModule.provideRxSchedulers(),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(appModule.provideAlarmHelper(),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }
    }

    /**
     * Injector for RemindAddEditFragment.
     */
    private final class RemindAddEditFragmentSubcomponentImpl
            implements BuildersModule_BindingRemindAddEditFragment.RemindAddEditFragmentSubcomponent {
        private RemindAddEditFragmentModule remindAddEditFragmentModule;

        private RemindAddEditFragmentSubcomponentImpl(RemindAddEditFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Takes the module that the builder created or was given.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final RemindAddEditFragmentSubcomponentBuilder builder) {
            this.remindAddEditFragmentModule = builder.remindAddEditFragmentModule;
        }

        @Override
        public void inject(RemindAddEditFragment fragment) {
            injectRemindAddEditFragment(fragment);
        }

        /**
         * Passes only the daily-reminder DAO and the schedulers; no alarm helper goes to this
         * presenter. The context and the database are each fetched once.
         */
        private RemindAddEditFragment injectRemindAddEditFragment(RemindAddEditFragment instance) {
            RemindAddEditFragment_MembersInjector.injectPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            remindAddEditFragmentModule.providePresenter(
                                    Preconditions.checkNotNull(databaseModule.providesDailyReminderDao(
                                            Preconditions.checkNotNull(
                                                    databaseModule.provideDatabase(
                                                            Preconditions.checkNotNull(appModule.provideContext(),
                                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(appModule.provideRxSchedulers(),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }
    }

    /**
     * Injector for RemindSoundFragment.
     */
    private final class RemindSoundFragmentSubcomponentImpl
            implements BuildersModule_BindingRemindSoundFragment.RemindSoundFragmentSubcomponent {
        private RemindSoundFragmentModule remindSoundFragmentModule;

        private RemindSoundFragmentSubcomponentImpl(RemindSoundFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Copies the builder's module; build guaranteed it is set.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final RemindSoundFragmentSubcomponentBuilder builder) {
            this.remindSoundFragmentModule = builder.remindSoundFragmentModule;
        }

        @Override
        public void inject(RemindSoundFragment fragment) {
            injectRemindSoundFragment(fragment);
        }

        /**
         * Passes the drink DAO and the schedulers. The chain context, database, DAO runs first,
         * then the schedulers, then the null check on the presenter.
         */
        private RemindSoundFragment injectRemindSoundFragment(RemindSoundFragment instance) {
            RemindSoundFragment_MembersInjector.injectPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            remindSoundFragmentModule.providePresenter(
                                    Preconditions.checkNotNull(databaseModule.provideDrinkDao(
                                            Preconditions.checkNotNull(
                                                    databaseModule.provideDatabase(
                                                            Preconditions.checkNotNull(appModule.provideContext(),
                                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(appModule.provideRxSchedulers(),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }
    }

    /**
     * Injector for HomeFragment, the only screen here whose presenter draws on all three root
     * modules.
     */
    private final class HomeFragmentSubcomponentImpl
            implements BuildersModule_BindingHomeFragment.HomeFragmentSubcomponent {
        private HomeFragmentModule homeFragmentModule;

        private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Copies the module that the builder's build set.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final HomeFragmentSubcomponentBuilder builder) {
            this.homeFragmentModule = builder.homeFragmentModule;
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }

        /**
         * Seven arguments, in order: recent-drink DAO, daily-drink DAO, drink DAO, daily-reminder
         * DAO, connectivity info, weather API and schedulers. Each injection runs provideContext
         * five times (four databases plus connectivity) and provideDatabase four times. The
         * weather API comes from a three-step chain: logging interceptor, then OkHttpClient, then
         * the API. This class calls these providers on every injection, so any reuse of the
         * database or HTTP client has to happen inside the modules.
         */
        private HomeFragment injectHomeFragment(HomeFragment instance) {
            HomeFragment_MembersInjector.injectPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            homeFragmentModule.providePresenter(
                                    Preconditions.checkNotNull(databaseModule.providesRecentDrinkDao(
                                            Preconditions.checkNotNull(
                                                    databaseModule.provideDatabase(
                                                            Preconditions.checkNotNull(appModule.provideContext(),
                                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(databaseModule.providesDailyDrinkDao(
                                            Preconditions.checkNotNull(
                                                    databaseModule.provideDatabase(
                                                            Preconditions.checkNotNull(appModule.provideContext(),
                                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(databaseModule.provideDrinkDao(
                                            Preconditions.checkNotNull(
                                                    databaseModule.provideDatabase(
                                                            Preconditions.checkNotNull(appModule.provideContext(),
                                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(databaseModule.providesDailyReminderDao(
                                            Preconditions.checkNotNull(
                                                    databaseModule.provideDatabase(
                                                            Preconditions.checkNotNull(appModule.provideContext(),
                                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            networkModule.provideConnectivityInfo(
                                                    Preconditions.checkNotNull(appModule.provideContext(),
                                                            "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            networkModule.provideWeatherApi(
                                                    Preconditions.checkNotNull(
                                                            networkModule.provideOkHttpClient(
                                                                    Preconditions.checkNotNull(
                                                                            networkModule
                                                                                    .provideHttpLoggingInterceptor(),
                                                                            "Cannot return null from a non-@Nullable @Provides method")),
                                                            "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(appModule.provideRxSchedulers(),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // Returned only so the helper can be chained.
            return instance;
        }
    }

    /**
     * Injector for DrinksFragment.
     */
    private final class DrinksFragmentSubcomponentImpl
            implements BuildersModule_BindingDrinksFragment.DrinksFragmentSubcomponent {
        private DrinksFragmentModule drinksFragmentModule;

        private DrinksFragmentSubcomponentImpl(DrinksFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Module copied from the builder, non-null after build.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final DrinksFragmentSubcomponentBuilder builder) {
            this.drinksFragmentModule = builder.drinksFragmentModule;
        }

        @Override
        public void inject(DrinksFragment fragment) {
            injectDrinksFragment(fragment);
        }

        /**
         * Passes the drink DAO and the schedulers; the context and the database are each requested
         * once per injection.
         */
        private DrinksFragment injectDrinksFragment(DrinksFragment instance) {
            DrinksFragment_MembersInjector.injectPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            drinksFragmentModule.providePresenter(
                                    Preconditions.checkNotNull(databaseModule.provideDrinkDao(
                                            Preconditions.checkNotNull(
                                                    databaseModule.provideDatabase(
                                                            Preconditions.checkNotNull(appModule.provideContext(),
                                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(appModule.provideRxSchedulers(),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }
    }

    /**
     * Injector for DrinksDetailFragment.
     */
    private final class DrinksDetailFragmentSubcomponentImpl
            implements BuildersModule_BindingDrinksDetailFragment.DrinksDetailFragmentSubcomponent {
        private DrinksDetailFragmentModule drinksDetailFragmentModule;

        private DrinksDetailFragmentSubcomponentImpl(DrinksDetailFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Copies the module the builder's build set.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final DrinksDetailFragmentSubcomponentBuilder builder) {
            this.drinksDetailFragmentModule = builder.drinksDetailFragmentModule;
        }

        @Override
        public void inject(DrinksDetailFragment fragment) {
            injectDrinksDetailFragment(fragment);
        }

        /**
         * Passes the drink, daily-drink and recent-drink DAOs, then the schedulers. This DAO order
         * differs from HomeFragment's, which starts with the recent-drink DAO, so reordering
         * parameters in either module means changing only that module's call here. The database is
         * requested three times per injection.
         */
        private DrinksDetailFragment injectDrinksDetailFragment(DrinksDetailFragment instance) {
            DrinksDetailFragment_MembersInjector.injectPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            drinksDetailFragmentModule.providePresenter(
                                    Preconditions.checkNotNull(databaseModule.provideDrinkDao(
                                            Preconditions.checkNotNull(
                                                    databaseModule.provideDatabase(
                                                            Preconditions.checkNotNull(appModule.provideContext(),
                                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(databaseModule.providesDailyDrinkDao(
                                            Preconditions.checkNotNull(
                                                    databaseModule.provideDatabase(
                                                            Preconditions.checkNotNull(appModule.provideContext(),
                                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(databaseModule.providesRecentDrinkDao(
                                            Preconditions.checkNotNull(
                                                    databaseModule.provideDatabase(
                                                            Preconditions.checkNotNull(appModule.provideContext(),
                                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(appModule.provideRxSchedulers(),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }
    }

    /**
     * Injector for HistoryFragment.
     */
    private final class HistoryFragmentSubcomponentImpl
            implements BuildersModule_BindingHistoryFragment.HistoryFragmentSubcomponent {
        private HistoryFragmentModule historyFragmentModule;

        private HistoryFragmentSubcomponentImpl(HistoryFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Takes the builder's module, set by build when the builder was given none.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final HistoryFragmentSubcomponentBuilder builder) {
            this.historyFragmentModule = builder.historyFragmentModule;
        }

        @Override
        public void inject(HistoryFragment fragment) {
            injectHistoryFragment(fragment);
        }

        /**
         * Passes the daily-drink DAO and the schedulers, with each provider result checked for
         * null before the presenter is built.
         */
        private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
            HistoryFragment_MembersInjector.injectPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            historyFragmentModule.providePresenter(
                                    Preconditions.checkNotNull(databaseModule.providesDailyDrinkDao(
                                            Preconditions.checkNotNull(
                                                    databaseModule.provideDatabase(
                                                            Preconditions.checkNotNull(appModule.provideContext(),
                                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(appModule.provideRxSchedulers(),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }
    }

    /**
     * Injector for SettingsFragment.
     */
    private final class SettingsFragmentSubcomponentImpl
            implements BuildersModule_BindingSettingsFragment.SettingsFragmentSubcomponent {
        private SettingsFragmentModule settingsFragmentModule;

        private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Copies the module that build made or received.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final SettingsFragmentSubcomponentBuilder builder) {
            this.settingsFragmentModule = builder.settingsFragmentModule;
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        /**
         * provideSettingsPresenter takes no arguments, so injecting this fragment reads none of
         * the root modules. Only the null check on the returned presenter can fail here.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            settingsFragmentModule.provideSettingsPresenter(),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }
    }

    /**
     * Injector for RecommendedFragment.
     */
    private final class RecommendedFragmentSubcomponentImpl
            implements BuildersModule_BindingRecommendedFragment.RecommendedFragmentSubcomponent {
        private RecommendedFragmentModule recommendedFragmentModule;

        private RecommendedFragmentSubcomponentImpl(RecommendedFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Module copied from the builder, set by build.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final RecommendedFragmentSubcomponentBuilder builder) {
            this.recommendedFragmentModule = builder.recommendedFragmentModule;
        }

        @Override
        public void inject(RecommendedFragment fragment) {
            injectRecommendedFragment(fragment);
        }

        /**
         * Like SettingsFragment, the presenter comes from a no-argument module call, so no
         * database, context or scheduler provider runs.
         */
        private RecommendedFragment injectRecommendedFragment(RecommendedFragment instance) {
            RecommendedFragment_MembersInjector.injectPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            recommendedFragmentModule.providePresenter(),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }
    }

    /**
     * Injector for ChooseSoundFragment.
     */
    private final class ChooseSoundFragmentSubcomponentImpl
            implements BuildersModule_BindingChooseSoundFragment.ChooseSoundFragmentSubcomponent {
        private ChooseSoundFragmentModule chooseSoundFragmentModule;

        private ChooseSoundFragmentSubcomponentImpl(ChooseSoundFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Takes the module the builder holds after build.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final ChooseSoundFragmentSubcomponentBuilder builder) {
            this.chooseSoundFragmentModule = builder.chooseSoundFragmentModule;
        }

        @Override
        public void inject(ChooseSoundFragment fragment) {
            injectChooseSoundFragment(fragment);
        }

        /**
         * Passes the daily-reminder DAO and the schedulers. The reminder DAO chain runs first
         * (context, database, DAO), then the schedulers, and a null at any step throws before the
         * fragment gets a presenter.
         */
        private ChooseSoundFragment injectChooseSoundFragment(ChooseSoundFragment instance) {
            ChooseSoundFragment_MembersInjector.injectPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            chooseSoundFragmentModule.providePresenter(
                                    Preconditions.checkNotNull(databaseModule.providesDailyReminderDao(
                                            Preconditions.checkNotNull(
                                                    databaseModule.provideDatabase(
                                                            Preconditions.checkNotNull(appModule.provideContext(),
                                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                                    "Cannot return null from a non-@Nullable @Provides method")),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(appModule.provideRxSchedulers(),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }
    }
}
