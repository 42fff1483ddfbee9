/*
 * Dagger modules that hand each screen to the shared modules in the forms they ask for. An
 * activity is bound as AppCompatActivity and CountProvider, a fragment as Fragment, and some
 * screens also as their own listener or holder interface. @Binds entries reuse the screen instance
 * itself, so no new object is made. The @Provides entries instead look things up from the live
 * view tree when the screen is injected: the parent fragment, a sibling in the parent fragment
 * manager, a fragment found by tag, or the host activity. Those screens must therefore be attached
 * under the expected parent before injection runs. Otherwise a require call throws
 * IllegalStateException or a cast fails.
 */
package app.di2

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.checkin.action.HomeFragment
import app.navigation.CountProvider
import app.ui.ShowModeController
import app.navigation2.TabBarBottomSheet
import com.caldano.gritty.ui.navigation.HomeActivity
import app.checkout.CreditCardFormFragment
import app.checkout.PaymentMethodsFragment
import app.checkout.PaymentOptionsFragment
import app.dialog2.CallStudioFragment
import app.dialog2.GeoCheckInSuccessDialogFragment
import com.caldano.gritty.ui.buy.BuyFlowActivity
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.BuyActivity
import com.caldano.gritty.ui.reserve.ReserveModalFragment
import schedule.ClassListFragment
import schedule.ClassListStateCallback
import dagger.android.AndroidInjector
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import schedule.FilterOptionsFragment
import schedule.FilterOptionsViewModel
import schedule.ScheduleFilterFragment
import schedule.ScheduleFragment
import ui.locationselect.ProfileImageDialogFragment
import ui.locationselect.WidgetNotificationDialogFragment
import app.checkout.ActionDispatcher
import app.checkout.PaymentStateHolder
import app.checkout.StateListener
import com.caldano.gritty.ui.reserve.ReserveFlowState
import com.caldano.gritty.ui.reserve.SpotMapStateMachine
import schedule.ActionHandler
import schedule.ClassListListener
import schedule.ComponentsListener
import schedule.UpdateListener
import com.caldano.gritty.ui.navigation.ClassesCompletedActivity
import app.dialog2.GeoCheckInFragment
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import app.account.AccountFragment
import app.agreement.AgreementFragment
import agreement2.AgreementSigningFragment
import com.caldano.gritty.ui.stripe.CreditCardFormActivity
import com.caldano.gritty.ui.navigation.FifthTabActivity
import ui.locationselect.FirstCheckInDialogFragment
import garlato.GarlaToBottomSheet
import app.reserve.instructor.InstructorProfileFragment
import ui.locationselect.LocationPermissionFragment
import ui.locationselect.LocationSettingsDialog
import app.account.NotificationsSettingFragment
import app.account.PersonalInformationFragment
import app.ui.ComponentsStateHolder
import app.ui.CheckoutViewModel
import ui.locationselect.BirthdayDialog
import ui.locationselect.YearInReviewDialog
import com.caldano.gritty.ui.reserve.ReserveFlowActivity
import app.account.ReviewsSettingFragment
import com.caldano.gritty.MaintenanceModeActivity
import app.ui.CheckInScreen
import app.ui.SessionViewModel
import app.ui.VisibilityRelay
import dagger.Binds
import dagger.Module
import dagger.Provides
import stripe.StripeManager

/**
 * Binds HomeActivity as the activity and fragment container that ActivityLifecycleModule and
 * NavigatorModule build on, as ScheduleActivityModule does for ScheduleActivity.
 */
@Module
@JvmSuppressWildcards
abstract class HomeActivityModule {
    /**
     * Whenever this graph asks for an AppCompatActivity, it gets the HomeActivity being injected.
     */
    @Binds
    abstract fun bindHomeAppCompatActivity(activity: HomeActivity): AppCompatActivity

    /**
     * This compiles only because HomeActivity implements CountProvider, and it gives back the same
     * object as the binding above.
     */
    @Binds
    abstract fun bindHomeContainerProvider(activity: HomeActivity): CountProvider
}

/**
 * Binds the bottom sheet as the Fragment that FragmentScopeModule and FragmentHostModule build on.
 */
@Module
@JvmSuppressWildcards
abstract class TabBarBottomSheetModule {
    /**
     * FragmentHostModule reads the hosting activity from this Fragment, so the sheet must be
     * attached to an AppCompatActivity that is also a CountProvider.
     */
    @Binds
    abstract fun bindTabBarBottomSheet(bottomSheet: TabBarBottomSheet): Fragment
}

/**
 * Gives a fragment's injector the activity that hosts it, so the fragment navigates through that
 * activity's container.
 */
@Module(includes = [ContextModule::class])
@JvmSuppressWildcards
class FragmentHostModule {
    /**
     * requireActivity throws IllegalStateException while the fragment is detached, so injection
     * has to happen after attach. The cast throws ClassCastException if the host is not an
     * AppCompatActivity.
     */
    @Provides
    fun provideHostActivity(fragment: Fragment): AppCompatActivity = fragment.requireActivity() as AppCompatActivity

    @Provides
    fun provideHostContainer(fragment: Fragment): CountProvider = fragment.requireActivity() as CountProvider
}

/**
 * For a check-in dialog (location permission, geo check-in): it answers on the relay of the check-in
 * screen that shows it, not on one of its own.
 */
@Module
class CheckInDialogModule {
    /**
     * requireParentFragment throws when the dialog was added through an activity's fragment
     * manager, so it must be shown from the check-in screen's child fragment manager. The sender's
     * runtime type must be SessionViewModel for the cast to pass.
     */
    @Provides
    fun provideCheckInRelay(dialog: Fragment): SessionViewModel =
        (dialog.requireParentFragment() as CheckInScreen).geoCheckInEventSender as SessionViewModel

    /** Its loading wheel's too: the dialog hides the wheel the screen showed while it looked for the member. */
    @Provides
    fun provideLoadingRelay(dialog: Fragment): VisibilityRelay =
        (dialog.requireParentFragment() as CheckInScreen).loadingEventSender as VisibilityRelay
}

/**
 * For a launch dialog that Home queues (tracking consent, birthday, widget notice, survey): its answer
 * releases the queue of the Home screen that shows it, not a queue of its own.
 */
@Module
class LaunchDialogModule {
    /**
     * The dialog must be a child fragment of a HomeFragment, and the queue sender must be a
     * ShowModeController at runtime. Without a scope, each injection re-reads the field from the
     * parent.
     */
    @Provides
    fun provideQueueRelay(dialog: Fragment): ShowModeController =
        (dialog.requireParentFragment() as HomeFragment).queueEventSender as ShowModeController
}

/**
 * Bind each screen below as the Fragment, or the activity and its fragment container, that
 * FragmentScopeModule, FragmentHostModule, ActivityLifecycleModule and NavigatorModule build on,
 * where the screen's own module does not.
 */
@Module
abstract class AccountActivityHostModule {
    /**
     * Both bindings resolve to the one AccountActivity being injected, so the container and the
     * activity seen by other modules are the same object.
     */
    @Binds abstract fun bindAccountActivity(activity: AccountActivity): AppCompatActivity

    @Binds abstract fun bindAccountActivityContainer(activity: AccountActivity): CountProvider
}

@Module
abstract class BuyActivityHostModule {
    /**
     * Same pairing for BuyActivity; without the CountProvider binding, FragmentHostModule's users
     * in this graph would not resolve.
     */
    @Binds abstract fun bindBuyActivity(activity: BuyActivity): AppCompatActivity

    @Binds abstract fun bindBuyActivityContainer(activity: BuyActivity): CountProvider
}

@Module
abstract class BuyFlowActivityHostModule {
    /**
     * BuyFlowActivity, which opens at the page carried in its PurchasePage extra, gets the same
     * activity and container pair.
     */
    @Binds abstract fun bindBuyFlowActivity(activity: BuyFlowActivity): AppCompatActivity

    @Binds abstract fun bindBuyFlowActivityContainer(activity: BuyFlowActivity): CountProvider
}

/**
 * Including CheckInDialogModule means CallStudioFragment can be injected only while it is a child
 * of a CheckInScreen.
 */
@Module(includes = [CheckInDialogModule::class])
abstract class CallStudioFragmentHostModule {
    @Binds abstract fun bindCallStudioFragment(fragment: CallStudioFragment): Fragment
}

@Module
abstract class ClassListFragmentHostModule {
    /**
     * Everything else comes from the schedule's graph, whose relays the day's list shares; FragmentScopes,
     * which also binds this callback, would bind a second coroutine scope beside the schedule's.
     */
    @Binds abstract fun bindClassListFragmentCallback(fragment: ClassListFragment): ClassListStateCallback
}

/** The schedule's child screens, injected from the schedule's own graph (ProfileInjector). */
@Module(subcomponents = [BookingInjector::class])
abstract class ScheduleChildScreensModule {
    /**
     * Registers BookingInjector.Builder as the injector factory for ClassListFragment, so
     * dagger-android injects that fragment through a BookingInjector subcomponent of this graph. A
     * second entry under the same ClassKey in one map is a compile-time error.
     */
    @Binds @IntoMap @ClassKey(ClassListFragment::class)
    abstract fun classListFragment(factory: BookingInjector.Builder): AndroidInjector.Factory<*>
}

@Module
abstract class CreditCardFormFragmentHostModule {
    /**
     * The form is bound both as the plain Fragment and, below, as the StateListener the graph
     * notifies, and both bindings are the same instance.
     */
    @Binds abstract fun bindCreditCardFormFragment(fragment: CreditCardFormFragment): Fragment

    @Binds abstract fun bindCreditCardFormFragmentStateListener(fragment: CreditCardFormFragment): StateListener

    /**
     * The cast means this fragment can be injected only while hosted by CreditCardFormActivity; in
     * any other activity injection throws ClassCastException.
     */
    companion object {
        /** The form confirms a card through its activity's StripeManager, which the gateway's answer comes back to. */
        @Provides
        fun provideStripeManager(fragment: CreditCardFormFragment): StripeManager =
            (fragment.requireActivity() as CreditCardFormActivity).stripeManager
    }
}

/**
 * The widget notice must be shown as a child of HomeFragment, whose queue it releases.
 */
@Module(includes = [LaunchDialogModule::class])
abstract class WidgetNotificationDialogFragmentHostModule {
    @Binds abstract fun bindWidgetNotificationDialogFragment(fragment: WidgetNotificationDialogFragment): Fragment
}

@Module
abstract class FilterOptionsFragmentHostModule {
    @Binds abstract fun bindFilterOptionsFragment(fragment: FilterOptionsFragment): Fragment

    /**
     * FilterOptionsFragment itself receives updates through UpdateListener, so the listener lives
     * exactly as long as the fragment.
     */
    @Binds abstract fun bindFilterOptionsFragmentUpdateListener(fragment: FilterOptionsFragment): UpdateListener
}

/**
 * The success dialog shares the check-in screen's relays, so it too must be that screen's child
 * fragment.
 */
@Module(includes = [CheckInDialogModule::class])
abstract class GeoCheckInSuccessDialogFragmentHostModule {
    @Binds abstract fun bindGeoCheckInSuccessDialogFragment(fragment: GeoCheckInSuccessDialogFragment): Fragment
}

@Module
abstract class PaymentMethodsFragmentHostModule {
    @Binds abstract fun bindPaymentMethodsFragment(fragment: PaymentMethodsFragment): Fragment

    /**
     * Requests for PaymentStateHolder get PaymentMethodsFragment itself.
     */
    @Binds abstract fun bindPaymentMethodsFragmentPaymentStateHolder(fragment: PaymentMethodsFragment): PaymentStateHolder
}

@Module
abstract class PaymentOptionsFragmentHostModule {
    @Binds abstract fun bindPaymentOptionsFragment(fragment: PaymentOptionsFragment): Fragment

    /**
     * Actions sent through ActionDispatcher go to PaymentOptionsFragment itself.
     */
    @Binds abstract fun bindPaymentOptionsFragmentActionDispatcher(fragment: PaymentOptionsFragment): ActionDispatcher
}

@Module
abstract class ProfileImageDialogFragmentHostModule {
    @Binds abstract fun bindProfileImageDialogFragment(fragment: ProfileImageDialogFragment): Fragment

    /**
     * screen uses first(), which throws NoSuchElementException when the dialog's parent fragment
     * manager holds no PersonalInformationFragment. With several, it takes the first in that
     * manager's list, and each provider below scans the list again.
     */
    companion object {
        /** The personal information screen the dialog opens beside reads its message and its refresh. */
        private fun screen(dialog: ProfileImageDialogFragment) =
            dialog.parentFragmentManager.fragments.filterIsInstance<PersonalInformationFragment>().first()

        /**
         * The dialog posts into the screen's own message relay, so what it sends shows on that
         * screen rather than in the dialog.
         */
        @Provides
        fun provideMessageRelay(dialog: ProfileImageDialogFragment): CheckoutViewModel = screen(dialog).messageEventRelay

        /**
         * Sharing the screen's refresh relay lets a change made in the dialog reach the personal
         * information screen.
         */
        @Provides
        fun provideRefreshRelay(dialog: ProfileImageDialogFragment): ComponentsStateHolder = screen(dialog).refreshEventRelay
    }
}

@Module
abstract class ReserveModalFragmentHostModule {
    @Binds abstract fun bindReserveModalFragment(fragment: ReserveModalFragment): Fragment

    /**
     * ReserveModalFragment itself acts as the ClassListListener in its graph.
     */
    @Binds abstract fun bindReserveModalFragmentClassListListener(fragment: ReserveModalFragment): ClassListListener
}

@Module
abstract class ScheduleFilterFragmentHostModule {
    @Binds abstract fun bindScheduleFilterFragment(fragment: ScheduleFilterFragment): Fragment

    @Binds abstract fun bindScheduleFilterFragmentComponentsListener(fragment: ScheduleFilterFragment): ComponentsListener

    /**
     * findFragmentByTag gives null if nothing carries "NavigationRootFragmentTag", and then the
     * non-null cast throws, as it also does for any fragment that is not a ScheduleFragment. The
     * filter must therefore be added to the same fragment manager as the schedule root.
     */
    companion object {
        /** The filter chosen here is the schedule's: the schedule screen it covers (the navigator's root) reads this relay. */
        @Provides
        fun provideScheduleFilterRelay(fragment: ScheduleFilterFragment): FilterOptionsViewModel =
            (fragment.parentFragmentManager.findFragmentByTag("NavigationRootFragmentTag") as ScheduleFragment).scheduleFilterRelay
    }
}

@Module
abstract class SpotMapFragmentHostModule {
    /**
     * Binds no Fragment. Requests for ActionHandler<ReserveFlowState> get SpotMapStateMachine,
     * which must itself be obtainable in this graph.
     */
    @Binds abstract fun bindSpotStateMachine(stateMachine: SpotMapStateMachine): ActionHandler<ReserveFlowState>
}

@Module
abstract class ClassesCompletedActivityHostModule {
    /**
     * Gives the classes-completed screen the activity and container pair.
     */
    @Binds abstract fun bindClassesCompletedActivity(activity: ClassesCompletedActivity): AppCompatActivity

    @Binds abstract fun bindClassesCompletedActivityContainer(activity: ClassesCompletedActivity): CountProvider
}

/**
 * GeoCheckInFragment must be a child of a CheckInScreen when injected.
 */
@Module(includes = [CheckInDialogModule::class])
abstract class GeoCheckInFragmentHostModule {
    @Binds abstract fun bindGeoCheckInFragment(fragment: GeoCheckInFragment): Fragment
}

@Module
abstract class ReservationDetailsActivityHostModule {
    /**
     * ReservationDetailsActivity serves as both the AppCompatActivity and the CountProvider.
     */
    @Binds abstract fun bindReservationDetailsActivity(activity: ReservationDetailsActivity): AppCompatActivity

    @Binds abstract fun bindReservationDetailsActivityContainer(activity: ReservationDetailsActivity): CountProvider
}

@Module
abstract class AccountFragmentHostModule {
    /**
     * Binding only Fragment leaves the host activity and container to FragmentHostModule's runtime
     * lookups.
     */
    @Binds abstract fun bindAccountFragment(fragment: AccountFragment): Fragment
}

@Module
abstract class AgreementFragmentHostModule {
    @Binds abstract fun bindAgreementFragment(fragment: AgreementFragment): Fragment
}

@Module
abstract class AgreementSigningFragmentHostModule {
    @Binds abstract fun bindAgreementSigningFragment(fragment: AgreementSigningFragment): Fragment
}

@Module
abstract class CreditCardFormActivityHostModule {
    /**
     * The same activity is also the one CreditCardFormFragment casts to for its StripeManager.
     */
    @Binds abstract fun bindCreditCardFormActivity(activity: CreditCardFormActivity): AppCompatActivity

    @Binds abstract fun bindCreditCardFormActivityContainer(activity: CreditCardFormActivity): CountProvider
}

@Module
abstract class FifthTabActivityHostModule {
    @Binds abstract fun bindFifthTabActivity(activity: FifthTabActivity): AppCompatActivity

    @Binds abstract fun bindFifthTabActivityContainer(activity: FifthTabActivity): CountProvider
}

@Module
abstract class FirstCheckInDialogFragmentHostModule {
    /**
     * Binds only Fragment; this dialog includes neither CheckInDialogModule nor
     * LaunchDialogModule, so it needs no particular parent fragment.
     */
    @Binds abstract fun bindFirstCheckInDialogFragment(fragment: FirstCheckInDialogFragment): Fragment
}

@Module
abstract class GarlaToBottomSheetHostModule {
    @Binds abstract fun bindGarlaToBottomSheet(fragment: GarlaToBottomSheet): Fragment
}

@Module
abstract class InstructorProfileFragmentHostModule {
    @Binds abstract fun bindInstructorProfileFragment(fragment: InstructorProfileFragment): Fragment
}

/**
 * LocationPermissionFragment must be shown from a CheckInScreen's child fragment manager.
 */
@Module(includes = [CheckInDialogModule::class])
abstract class LocationPermissionFragmentHostModule {
    @Binds abstract fun bindLocationPermissionFragment(fragment: LocationPermissionFragment): Fragment
}

@Module
abstract class LocationSettingsDialogHostModule {
    @Binds abstract fun bindLocationSettingsDialog(fragment: LocationSettingsDialog): Fragment
}

@Module
abstract class NotificationsSettingFragmentHostModule {
    @Binds abstract fun bindNotificationsSettingFragment(fragment: NotificationsSettingFragment): Fragment
}

/**
 * BirthdayDialog must be a child of HomeFragment, whose launch queue it releases.
 */
@Module(includes = [LaunchDialogModule::class])
abstract class BirthdayDialogHostModule {
    @Binds abstract fun bindBirthdayDialog(fragment: BirthdayDialog): Fragment
}

/**
 * YearInReviewDialog has the same HomeFragment-parent requirement through LaunchDialogModule.
 */
@Module(includes = [LaunchDialogModule::class])
abstract class YearInReviewDialogHostModule {
    @Binds abstract fun bindYearInReviewDialog(fragment: YearInReviewDialog): Fragment
}

@Module
abstract class ReserveFlowActivityHostModule {
    /**
     * ReserveFlowActivity is bound as both the activity and the container.
     */
    @Binds abstract fun bindReserveFlowActivity(activity: ReserveFlowActivity): AppCompatActivity

    @Binds abstract fun bindReserveFlowActivityContainer(activity: ReserveFlowActivity): CountProvider
}

@Module
abstract class ReviewsSettingFragmentHostModule {
    @Binds abstract fun bindReviewsSettingFragment(fragment: ReviewsSettingFragment): Fragment
}

@Module
abstract class MaintenanceModeActivityHostModule {
    /**
     * MaintenanceModeActivity likewise gets the AppCompatActivity and CountProvider pair.
     */
    @Binds abstract fun bindMaintenanceModeActivity(activity: MaintenanceModeActivity): AppCompatActivity

    @Binds abstract fun bindMaintenanceModeActivityContainer(activity: MaintenanceModeActivity): CountProvider
}
