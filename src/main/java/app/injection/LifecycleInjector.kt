package app.injection

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection

/**
 * Injects dependencies into activities and fragments as they are created and attached.
 */
object LifecycleInjector {

  init {
    Logger.logCreate()
  }

  /**
   * Injects [activity] when it is a [Screen] or a [HasAndroidInjector]. For app compat
   * activities, fragment callbacks are also registered so their fragments get injected.
   * @param activity The activity to be injected.
   */
  fun injectActivity(activity: Activity) {
    Logger.logProvide()
    // Only activities of these two kinds are injected; any other activity is left untouched and
    // gets no fragment callbacks either.
    if (activity is Screen || activity is HasAndroidInjector) {
      AndroidInjection.inject(activity)

      // Fragment callbacks need the support fragment manager, so activities that are not
      // AppCompatActivity get their own injection but none for their fragments.
      if (activity is AppCompatActivity) {
        val fragmentManager = activity.supportFragmentManager
        // Passing true makes the callbacks recursive, so fragments nested at any depth under this
        // manager are reported as well as direct children.
        fragmentManager.registerFragmentLifecycleCallbacks(FragmentCallbacks(), true)
      }
    }
  }

  /**
   * Registers the activity callbacks that inject every created activity.
   * @param app The application for which to register the callbacks.
   */
  fun registerCallbacks(app: GrittyApplication) {
    Logger.logProvide()
    // Registered once on the application, so every activity created afterwards goes through
    // injectActivity from onActivityCreated.
    app.registerActivityLifecycleCallbacks(ActivityCallbacks())
  }

  private class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
      Logger.logProvide()
      // Injection runs at creation, before any later lifecycle step can read injected fields.
      injectActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
      Logger.logProvide()
    }

    override fun onActivityResumed(activity: Activity) {
      Logger.logProvide()
    }

    override fun onActivityPaused(activity: Activity) {
      Logger.logProvide()
    }

    override fun onActivityStopped(activity: Activity) {
      Logger.logProvide()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
      Logger.logProvide()
    }

    override fun onActivityDestroyed(activity: Activity) {
      Logger.logProvide()
    }

  }

  private class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    init {
      Logger.logCreate()
    }

    /**
     * Injects [f] when it is a [Screen] or a [HasAndroidInjector] and registers
     * callbacks on its fragment manager so nested fragments get injected too.
     * @param fm The fragment manager the fragment belongs to.
     * @param f The fragment being handled.
     * @param context The context the fragment is handled with.
     */
    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
      Logger.logProvide()
      if (f is Screen || f is HasAndroidInjector) {
        AndroidSupportInjection.inject(f)
        // Each injected fragment adds another recursive registration on its own manager, so a
        // nested fragment can be reported both here and by the activity-level callbacks.
        f.childFragmentManager.registerFragmentLifecycleCallbacks(ChildFragmentCallbacks(), true)
      }
    }

    private class ChildFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
      init {
        Logger.logCreate()
      }

      override fun onFragmentPreAttached(fm: FragmentManager, cf: Fragment, context: Context) {
        Logger.logProvide()
        // Nested fragments are injected only when they are a Screen; a HasAndroidInjector that is
        // not a Screen is skipped at this level.
        when (cf) {
          is Screen -> {
            AndroidSupportInjection.inject(cf)
          }
        }
      }
    }
  }
}
