/*
 * Builds the class-keyed map of injector factories that dagger-android dispatches on. Each @Binds
 * @IntoMap entry puts one subcomponent's Builder or Factory under the class of the object it
 * injects. The subcomponents list in @Module makes those factory types available for binding. When
 * an instance asks to be injected, the dispatcher finds the entry for its class, creates a
 * subcomponent from that factory with the instance and injects the instance's fields. Adding a new
 * class takes both parts: its subcomponent in the list and a binding here.
 */
package di

import agreement2.AgreementDrawSignatureFragment
import agreement2.AgreementSigningFragment
import agreement2.AgreementSigningFragment2
import app.account.AboutFragment
import app.account.AccountFragment
import app.account.AccountPaymentMethodsFragment
import app.account.AccountPaymentOptionsFragment
import app.account.AccountPurchasesFragment
import app.account.AllPurchasesFragment
import app.account.ChangePasswordFragment
import app.account.ClassesCompletedFragment
import app.account.DeleteAccountFragment
import app.account.MarketingSettingsFragment
import app.account.MembershipDetailFragment
import app.account.NotificationsSettingFragment
import app.account.PersonalInformationFragment
import app.account.ReviewsSettingFragment
import app.agreement.AgreementFragment
import app.agreement.AsyncAgreementDrawSignatureFragment
import app.checkin.action.HomeFragment
import app.checkout.BuyFragment
import app.checkout.CheckoutFragment
import app.checkout.CreditCardFormFragment
import app.checkout.OtherPaymentsFragment
import app.checkout.PaymentMethodsFragment
import app.checkout.PaymentOptionsFragment
import app.checkout.ProductDetailFragment
import app.di2.AccountActivitySubcomponent
import app.di2.ActivityInjector
import app.di2.ActivitySubcomponent
import app.di2.BootCompletedReceiverInjector
import app.di2.BuyActivitySubcomponent
import app.di2.BuyFlowActivitySubcomponent
import app.di2.CardInjector
import app.di2.CartInjector
import app.di2.CheckoutFragmentSubcomponent
import app.di2.CheckoutSubcomponent
import app.di2.ClassDetailFragmentSubcomponent
import app.di2.ClassDetailSubcomponent
import app.di2.ClassDetailSubcomponent2
import app.di2.ClassFragmentSubcomponent
import app.di2.ClassSubcomponent
import app.di2.ClassesCompletedSubcomponent
import app.di2.ClassesSubcomponent
import app.di2.CreateAccountActivityInjector
import app.di2.CreditCardFormActivityInjector
import app.di2.DetailSubcomponent
import app.di2.DetailSubcomponent2
import app.di2.DialogFragmentInjector
import app.di2.FeatureInjector
import app.di2.FeatureSubcomponent
import app.di2.FifthTabSubcomponent
import app.di2.FragmentInjector
import app.di2.FragmentInjector2
import app.di2.HistorySubcomponent
import app.di2.HomeSubcomponent
import app.di2.LaunchSubcomponent
import app.di2.LessonSubcomponent
import app.di2.ListSubcomponent
import app.di2.ListSubcomponent2
import app.di2.LoginInjector
import app.di2.LoginSubcomponent
import app.di2.MainScreenSubcomponent
import app.di2.MaintenanceModeActivityInjector
import app.di2.MandatoryAppVersionActivityInjector
import app.di2.MembershipInjector
import app.di2.MembershipScreenSubcomponent
import app.di2.NavigationFragmentInjector
import app.di2.OnboardingInjector
import app.di2.OnboardingScreenSubcomponent
import app.di2.ProfileInjector
import app.di2.ProfileScreenSubcomponent
import app.di2.ProfileSubcomponent
import app.di2.ProfileSubcomponent2
import app.di2.ProfileSubcomponent3
import app.di2.YearInReviewSubcomponent
import app.di2.ReceiverInjector
import app.di2.ReminderSubcomponent
import app.di2.ReservationDetailsActivityInjector
import app.di2.ReservationFragmentInjector
import app.di2.ReserveDetailInjector
import app.di2.ReserveFlowInjector
import app.di2.ReserveFragmentInjector
import app.di2.ReserveFragmentSubcomponent
import app.di2.ReserveInjector
import app.di2.ReserveSubcomponent
import app.di2.ReserveSubcomponent2
import app.di2.ScheduleActivityInjector
import app.di2.ScheduleFragmentSubcomponent
import app.di2.ScheduleInjector2
import app.di2.ScheduleSubcomponent
import app.di2.ScreenInjector
import app.di2.ScreenSubcomponent
import app.di2.ServiceInjector
import app.di2.ServiceInjector2
import app.di2.SessionInjector
import app.di2.SettingsScreenSubcomponent
import app.di2.SettingsSubcomponent
import app.di2.SettingsSubcomponent2
import app.di2.SettingsSubcomponent3
import app.di2.SignupInjector
import app.di2.TodayClassWidgetSubcomponent
import app.di2.ViewInjector
import app.di2.WaitlistInjector
import app.di2.WaitlistScreenSubcomponent
import app.di2.WebBroadcastReceiverInjector
import app.di2.WelcomeActivityInjector
import app.di2.WorkerInjector
import app.dialog2.CallStudioFragment
import app.dialog2.GeoCheckInFragment
import app.dialog2.GeoCheckInSuccessDialogFragment
import app.googlepay.GooglePayCheckoutFragment
import app.navigation2.TabBarBottomSheet
import app.reserve.instructor.InstructorAllClassesFragment
import app.reserve.instructor.InstructorBioFragment
import app.reserve.instructor.InstructorProfileFragment
import app.telvimex.TelviMexFragment
import app.tracking2.TrackingInformationDialog
import app.tracking2.TrackingSettingsFragment
import com.caldano.gritty.ui.buy.BuyFlowActivity
import com.caldano.gritty.ui.fifthtab.WebBroadcastReceiver
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.MaintenanceModeActivity
import com.caldano.gritty.ui.launcher.MandatoryAppVersionActivity
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.BuyActivity
import com.caldano.gritty.ui.navigation.ClassesCompletedActivity
import com.caldano.gritty.ui.navigation.FifthTabActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.gritty.ui.notification.BootCompletedReceiver
import com.caldano.gritty.ui.onboarding.CreateAccountActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.gritty.ui.reserve.ClassDetailFragment
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment
import com.caldano.gritty.ui.reserve.ReserveFlowActivity
import com.caldano.gritty.ui.reserve.ReserveModalFragment
import com.caldano.gritty.ui.reserve.SpotMapFragment
import com.caldano.gritty.ui.stripe.CreditCardFormActivity
import com.caldano.gritty.widgets.TodayClassWidget
import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import garlato.GarlaToBottomSheet
import garlato.GarlaToFragment
import schedule.ClassHistoryFragment
import schedule.FilterOptionsFragment
import schedule.ScheduleFilterFragment
import schedule.ScheduleFragment
import schedule.UpcomingReservationsListFragment
import torratro.AddonsBuyPageFragment
import torratro.TorraTroFragment
import ui.locationselect.BirthdayDialog
import ui.locationselect.YearInReviewDialog
import ui.locationselect.CountryDialogFragment
import ui.locationselect.FirstCheckInDialogFragment
import ui.locationselect.LocationPermissionFragment
import ui.locationselect.LocationSelectDialogFragment
import ui.locationselect.LocationSettingsDialog
import ui.locationselect.MultiLocationSelectDialogFragment
import ui.locationselect.ProfileImageDialogFragment
import ui.locationselect.WidgetNotificationDialogFragment

/**
 * Binds each screen's and receiver's subcomponent factory (app/di2) under its class, for the
 * DispatchingAndroidInjectors that AndroidInjection and AndroidSupportInjection look up.
 */
@Module(
    subcomponents = [
        CardInjector::class,
        AccountActivitySubcomponent::class,
        DetailSubcomponent::class,
        SettingsSubcomponent2::class,
        ScheduleFragmentSubcomponent::class,
        ClassDetailFragmentSubcomponent::class,
        MainScreenSubcomponent::class,
        ReserveSubcomponent2::class,
        ServiceInjector2::class,
        LessonSubcomponent::class,
        MembershipScreenSubcomponent::class,
        ClassesSubcomponent::class,
        ListSubcomponent2::class,
        BootCompletedReceiverInjector::class,
        BuyActivitySubcomponent::class,
        BuyFlowActivitySubcomponent::class,
        ScheduleSubcomponent::class,
        WaitlistInjector::class,
        ClassSubcomponent::class,
        ProfileSubcomponent::class,
        ReserveFragmentInjector::class,
        FragmentInjector::class,
        ClassesCompletedSubcomponent::class,
        ServiceInjector::class,
        ActivityInjector::class,
        CreateAccountActivityInjector::class,
        CreditCardFormActivityInjector::class,
        ScreenInjector::class,
        ScheduleInjector2::class,
        FeatureSubcomponent::class,
        FifthTabSubcomponent::class,
        ListSubcomponent::class,
        LoginSubcomponent::class,
        OnboardingInjector::class,
        SignupInjector::class,
        LoginInjector::class,
        ScreenSubcomponent::class,
        CheckoutFragmentSubcomponent::class,
        HomeSubcomponent::class,
        ProfileScreenSubcomponent::class,
        ClassDetailSubcomponent2::class,
        ClassFragmentSubcomponent::class,
        SettingsSubcomponent3::class,
        LaunchSubcomponent::class,
        HistorySubcomponent::class,
        DialogFragmentInjector::class,
        DetailSubcomponent2::class,
        MandatoryAppVersionActivityInjector::class,
        MaintenanceModeActivityInjector::class,
        ReminderSubcomponent::class,
        WorkerInjector::class,
        ViewInjector::class,
        CheckoutSubcomponent::class,
        SettingsSubcomponent::class,
        ReservationFragmentInjector::class,
        NavigationFragmentInjector::class,
        ReceiverInjector::class,
        FragmentInjector2::class,
        ProfileSubcomponent3::class,
        YearInReviewSubcomponent::class,
        ActivitySubcomponent::class,
        ReservationDetailsActivityInjector::class,
        ReserveInjector::class,
        ProfileSubcomponent2::class,
        ReserveFragmentSubcomponent::class,
        ReserveFlowInjector::class,
        ReserveDetailInjector::class,
        SessionInjector::class,
        ScheduleActivityInjector::class,
        CartInjector::class,
        ProfileInjector::class,
        ReserveSubcomponent::class,
        ClassDetailSubcomponent::class,
        MembershipInjector::class,
        TodayClassWidgetSubcomponent::class,
        FeatureInjector::class,
        SettingsScreenSubcomponent::class,
        OnboardingScreenSubcomponent::class,
        WaitlistScreenSubcomponent::class,
        WebBroadcastReceiverInjector::class,
        WelcomeActivityInjector::class,
    ]
)
/**
 * Every method is abstract and only declares a binding, so Dagger builds the map at compile time.
 * Two bindings with the same ClassKey fail the build as duplicate map keys. An instance whose
 * class has no entry fails when it asks to be injected. The lookup goes by the instance's exact
 * class, so a subclass needs its own entry. Parameters typed Builder bind as
 * AndroidInjector.Factory because AndroidInjector.Builder implements that interface.
 */
abstract class AndroidInjectorsModule {
    // AboutFragment is injected from a CardInjector subcomponent; the Builder is seeded with the
    // fragment and then built.
    @Binds @IntoMap @ClassKey(AboutFragment::class)
    abstract fun aboutFragment(factory: CardInjector.Builder): AndroidInjector.Factory<*>

    // AccountActivity uses the Factory form: create takes the activity and returns the injector
    // that fills its fields.
    @Binds @IntoMap @ClassKey(AccountActivity::class)
    abstract fun accountActivity(factory: AccountActivitySubcomponent.Factory): AndroidInjector.Factory<*>

    // Entries may appear in any order; only the ClassKey decides which instances reach
    // DetailSubcomponent's builder.
    @Binds @IntoMap @ClassKey(AccountFragment::class)
    abstract fun accountFragment(factory: DetailSubcomponent.Builder): AndroidInjector.Factory<*>

    // A new SettingsSubcomponent2 is created on each inject call, so objects scoped to it are not
    // shared between fragment instances.
    @Binds @IntoMap @ClassKey(AccountPaymentMethodsFragment::class)
    abstract fun accountPaymentMethodsFragment(factory: SettingsSubcomponent2.Builder): AndroidInjector.Factory<*>

    // AccountPaymentOptionsFragment's fields come from the ScheduleFragmentSubcomponent graph, and
    // changing this parameter type changes that graph.
    @Binds @IntoMap @ClassKey(AccountPaymentOptionsFragment::class)
    abstract fun accountPaymentOptionsFragment(factory: ScheduleFragmentSubcomponent.Builder): AndroidInjector.Factory<*>

    // ClassDetailFragmentSubcomponent must stay in the subcomponents list above for Dagger to bind
    // its builder here.
    @Binds @IntoMap @ClassKey(AccountPurchasesFragment::class)
    abstract fun accountPurchasesFragment(factory: ClassDetailFragmentSubcomponent.Builder): AndroidInjector.Factory<*>

    // AddonsBuyPageFragment is injected through MainScreenSubcomponent's builder.
    @Binds @IntoMap @ClassKey(AddonsBuyPageFragment::class)
    abstract fun addonsBuyPageFragment(factory: MainScreenSubcomponent.Builder): AndroidInjector.Factory<*>

    // With the Factory form, create receives the fragment directly, with no separate seed step
    // before building.
    @Binds @IntoMap @ClassKey(AgreementDrawSignatureFragment::class)
    abstract fun agreementDrawSignatureFragment(factory: ReserveSubcomponent2.Factory): AndroidInjector.Factory<*>

    // AgreementFragment is matched by its exact class, so a subclass of it would need its own
    // entry.
    @Binds @IntoMap @ClassKey(AgreementFragment::class)
    abstract fun agreementFragment(factory: ServiceInjector2.Builder): AndroidInjector.Factory<*>

    // AsyncAgreementDrawSignatureFragment is a separate key from AgreementDrawSignatureFragment
    // and gets its own LessonSubcomponent factory.
    @Binds @IntoMap @ClassKey(AsyncAgreementDrawSignatureFragment::class)
    abstract fun asyncAgreementDrawSignatureFragment(factory: LessonSubcomponent.Factory): AndroidInjector.Factory<*>

    // AgreementSigningFragment and AgreementSigningFragment2 are distinct classes, and so distinct
    // map keys.
    @Binds @IntoMap @ClassKey(AgreementSigningFragment::class)
    abstract fun agreementSigningFragment(factory: MembershipScreenSubcomponent.Builder): AndroidInjector.Factory<*>

    // AgreementSigningFragment2 is injected through ClassesSubcomponent's Factory.
    @Binds @IntoMap @ClassKey(AgreementSigningFragment2::class)
    abstract fun agreementSigningFragment2(factory: ClassesSubcomponent.Factory): AndroidInjector.Factory<*>

    // AllPurchasesFragment uses ListSubcomponent2.Factory, while ListSubcomponent's builder is
    // bound separately for FilterOptionsFragment.
    @Binds @IntoMap @ClassKey(AllPurchasesFragment::class)
    abstract fun allPurchasesFragment(factory: ListSubcomponent2.Factory): AndroidInjector.Factory<*>

    // The receiver's subcomponent is built from this Builder each time BootCompletedReceiver
    // injects itself.
    @Binds @IntoMap @ClassKey(BootCompletedReceiver::class)
    abstract fun bootCompletedReceiver(factory: BootCompletedReceiverInjector.Builder): AndroidInjector.Factory<*>

    // BuyActivity and BuyFlowActivity are distinct keys, each with its own factory.
    @Binds @IntoMap @ClassKey(BuyActivity::class)
    abstract fun buyActivity(factory: BuyActivitySubcomponent.Factory): AndroidInjector.Factory<*>

    // BuyFlowActivity is injected through BuyFlowActivitySubcomponent's Factory.
    @Binds @IntoMap @ClassKey(BuyFlowActivity::class)
    abstract fun buyFlowActivity(factory: BuyFlowActivitySubcomponent.Factory): AndroidInjector.Factory<*>

    // BuyFragment's injector is a ScheduleSubcomponent, created anew for each fragment instance.
    @Binds @IntoMap @ClassKey(BuyFragment::class)
    abstract fun buyFragment(factory: ScheduleSubcomponent.Factory): AndroidInjector.Factory<*>

    // CallStudioFragment is injected through WaitlistInjector's Builder.
    @Binds @IntoMap @ClassKey(CallStudioFragment::class)
    abstract fun callStudioFragment(factory: WaitlistInjector.Builder): AndroidInjector.Factory<*>

    // ChangePasswordFragment uses ClassSubcomponent's Factory form.
    @Binds @IntoMap @ClassKey(ChangePasswordFragment::class)
    abstract fun changePasswordFragment(factory: ClassSubcomponent.Factory): AndroidInjector.Factory<*>

    // CheckoutFragment uses ProfileSubcomponent.Factory; GooglePayCheckoutFragment has its own
    // entry further down.
    @Binds @IntoMap @ClassKey(CheckoutFragment::class)
    abstract fun checkoutFragment(factory: ProfileSubcomponent.Factory): AndroidInjector.Factory<*>

    // ClassDetailFragment uses ReserveFragmentInjector.Factory; ReserveFragmentSubcomponent is a
    // different type, bound for ReserveConfirmationFragment.
    @Binds @IntoMap @ClassKey(ClassDetailFragment::class)
    abstract fun classDetailFragment(factory: ReserveFragmentInjector.Factory): AndroidInjector.Factory<*>

    // ClassHistoryFragment uses FragmentInjector.Factory; FragmentInjector2 is a separate
    // subcomponent, bound to ProductDetailFragment.
    @Binds @IntoMap @ClassKey(ClassHistoryFragment::class)
    abstract fun classHistoryFragment(factory: FragmentInjector.Factory): AndroidInjector.Factory<*>

    // ClassesCompletedActivity has its own key, separate from ClassesCompletedFragment's.
    @Binds @IntoMap @ClassKey(ClassesCompletedActivity::class)
    abstract fun classesCompletedActivity(factory: ClassesCompletedSubcomponent.Factory): AndroidInjector.Factory<*>

    // ClassesCompletedFragment uses ServiceInjector's Builder, not ServiceInjector2, which serves
    // AgreementFragment.
    @Binds @IntoMap @ClassKey(ClassesCompletedFragment::class)
    abstract fun classesCompletedFragment(factory: ServiceInjector.Builder): AndroidInjector.Factory<*>

    // CountryDialogFragment uses ActivityInjector.Builder; ActivitySubcomponent is a different
    // type, bound for ProfileImageDialogFragment.
    @Binds @IntoMap @ClassKey(CountryDialogFragment::class)
    abstract fun countryDialogFragment(factory: ActivityInjector.Builder): AndroidInjector.Factory<*>

    // CreateAccountActivity is injected through its own injector's Builder.
    @Binds @IntoMap @ClassKey(CreateAccountActivity::class)
    abstract fun createAccountActivity(factory: CreateAccountActivityInjector.Builder): AndroidInjector.Factory<*>

    // CreditCardFormActivity and CreditCardFormFragment are keyed separately, and each gets its
    // own subcomponent instance.
    @Binds @IntoMap @ClassKey(CreditCardFormActivity::class)
    abstract fun creditCardFormActivity(factory: CreditCardFormActivityInjector.Builder): AndroidInjector.Factory<*>

    // CreditCardFormFragment's injector is built from ScreenInjector's Builder.
    @Binds @IntoMap @ClassKey(CreditCardFormFragment::class)
    abstract fun creditCardFormFragment(factory: ScreenInjector.Builder): AndroidInjector.Factory<*>

    // DeleteAccountFragment is injected through ScheduleInjector2's Builder.
    @Binds @IntoMap @ClassKey(DeleteAccountFragment::class)
    abstract fun deleteAccountFragment(factory: ScheduleInjector2.Builder): AndroidInjector.Factory<*>

    // This entry sits among the D and F keys; a binding's position in the class has no effect on
    // the generated map.
    @Binds @IntoMap @ClassKey(WidgetNotificationDialogFragment::class)
    abstract fun widgetNotificationDialogFragment(factory: FeatureSubcomponent.Factory): AndroidInjector.Factory<*>

    // FifthTabActivity uses FifthTabSubcomponent's Factory.
    @Binds @IntoMap @ClassKey(FifthTabActivity::class)
    abstract fun fifthTabActivity(factory: FifthTabSubcomponent.Factory): AndroidInjector.Factory<*>

    // FilterOptionsFragment and ScheduleFilterFragment are separate keys with separate
    // subcomponents.
    @Binds @IntoMap @ClassKey(FilterOptionsFragment::class)
    abstract fun filterOptionsFragment(factory: ListSubcomponent.Builder): AndroidInjector.Factory<*>

    // FirstCheckInDialogFragment uses LoginSubcomponent's Builder; LoginInjector is a different
    // type, bound for GeoCheckInFragment.
    @Binds @IntoMap @ClassKey(FirstCheckInDialogFragment::class)
    abstract fun firstCheckInDialogFragment(factory: LoginSubcomponent.Builder): AndroidInjector.Factory<*>

    // GarlaToBottomSheet and GarlaToFragment are keyed apart; the bottom sheet uses
    // OnboardingInjector's Builder.
    @Binds @IntoMap @ClassKey(GarlaToBottomSheet::class)
    abstract fun garlaToBottomSheet(factory: OnboardingInjector.Builder): AndroidInjector.Factory<*>

    // GarlaToFragment is injected through SignupInjector's Builder.
    @Binds @IntoMap @ClassKey(GarlaToFragment::class)
    abstract fun garlaToFragment(factory: SignupInjector.Builder): AndroidInjector.Factory<*>

    // GeoCheckInFragment is distinct from GeoCheckInSuccessDialogFragment, which has the next
    // entry.
    @Binds @IntoMap @ClassKey(GeoCheckInFragment::class)
    abstract fun geoCheckInFragment(factory: LoginInjector.Builder): AndroidInjector.Factory<*>

    // GeoCheckInSuccessDialogFragment is injected through ScreenSubcomponent's Builder.
    @Binds @IntoMap @ClassKey(GeoCheckInSuccessDialogFragment::class)
    abstract fun geoCheckInSuccessDialogFragment(factory: ScreenSubcomponent.Builder): AndroidInjector.Factory<*>

    // GooglePayCheckoutFragment is keyed apart from CheckoutFragment and uses
    // CheckoutFragmentSubcomponent's Builder.
    @Binds @IntoMap @ClassKey(GooglePayCheckoutFragment::class)
    abstract fun googlePayCheckoutFragment(factory: CheckoutFragmentSubcomponent.Builder): AndroidInjector.Factory<*>

    // HomeActivity uses HomeSubcomponent's Factory; the HomeFragment entry below is a separate
    // key.
    @Binds @IntoMap @ClassKey(HomeActivity::class)
    abstract fun homeActivity(factory: HomeSubcomponent.Factory): AndroidInjector.Factory<*>

    // This HomeFragment is the one from app.checkin.action, injected through
    // ProfileScreenSubcomponent's Builder.
    @Binds @IntoMap @ClassKey(HomeFragment::class)
    abstract fun homeFragment(factory: ProfileScreenSubcomponent.Builder): AndroidInjector.Factory<*>

    // Each of the three instructor fragments holds its own key; InstructorAllClassesFragment uses
    // ClassDetailSubcomponent2's Builder.
    @Binds @IntoMap @ClassKey(InstructorAllClassesFragment::class)
    abstract fun instructorAllClassesFragment(factory: ClassDetailSubcomponent2.Builder): AndroidInjector.Factory<*>

    // InstructorBioFragment is injected through ClassFragmentSubcomponent's Builder.
    @Binds @IntoMap @ClassKey(InstructorBioFragment::class)
    abstract fun instructorBioFragment(factory: ClassFragmentSubcomponent.Builder): AndroidInjector.Factory<*>

    // InstructorProfileFragment uses SettingsSubcomponent3's Factory form.
    @Binds @IntoMap @ClassKey(InstructorProfileFragment::class)
    abstract fun instructorProfileFragment(factory: SettingsSubcomponent3.Factory): AndroidInjector.Factory<*>

    // LaunchActivity is injected through LaunchSubcomponent's Factory.
    @Binds @IntoMap @ClassKey(LaunchActivity::class)
    abstract fun launchActivity(factory: LaunchSubcomponent.Factory): AndroidInjector.Factory<*>

    // LocationPermissionFragment is injected through HistorySubcomponent's Builder.
    @Binds @IntoMap @ClassKey(LocationPermissionFragment::class)
    abstract fun locationPermissionFragment(factory: HistorySubcomponent.Builder): AndroidInjector.Factory<*>

    // LocationSelectDialogFragment and MultiLocationSelectDialogFragment are separate classes, so
    // each needs its own entry.
    @Binds @IntoMap @ClassKey(LocationSelectDialogFragment::class)
    abstract fun locationSelectDialogFragment(factory: DialogFragmentInjector.Builder): AndroidInjector.Factory<*>

    // LocationSettingsDialog uses DetailSubcomponent2's Factory, while DetailSubcomponent's
    // Builder serves AccountFragment.
    @Binds @IntoMap @ClassKey(LocationSettingsDialog::class)
    abstract fun locationSettingsDialog(factory: DetailSubcomponent2.Factory): AndroidInjector.Factory<*>

    // MandatoryAppVersionActivity is injected through its own injector's Factory.
    @Binds @IntoMap @ClassKey(MandatoryAppVersionActivity::class)
    abstract fun mandatoryAppVersionActivity(factory: MandatoryAppVersionActivityInjector.Factory): AndroidInjector.Factory<*>

    // MarketingSettingsFragment is injected through ReminderSubcomponent's Factory.
    @Binds @IntoMap @ClassKey(MarketingSettingsFragment::class)
    abstract fun marketingSettingsFragment(factory: ReminderSubcomponent.Factory): AndroidInjector.Factory<*>

    // MembershipDetailFragment uses WorkerInjector's Builder.
    @Binds @IntoMap @ClassKey(MembershipDetailFragment::class)
    abstract fun membershipDetailFragment(factory: WorkerInjector.Builder): AndroidInjector.Factory<*>

    // MultiLocationSelectDialogFragment is injected through ViewInjector's Builder.
    @Binds @IntoMap @ClassKey(MultiLocationSelectDialogFragment::class)
    abstract fun multiLocationSelectDialogFragment(factory: ViewInjector.Builder): AndroidInjector.Factory<*>

    // NotificationsSettingFragment uses CheckoutSubcomponent's Factory.
    @Binds @IntoMap @ClassKey(NotificationsSettingFragment::class)
    abstract fun notificationsSettingFragment(factory: CheckoutSubcomponent.Factory): AndroidInjector.Factory<*>

    // OtherPaymentsFragment uses SettingsSubcomponent.Factory, which is separate from
    // SettingsSubcomponent2 and SettingsSubcomponent3.
    @Binds @IntoMap @ClassKey(OtherPaymentsFragment::class)
    abstract fun otherPaymentsFragment(factory: SettingsSubcomponent.Factory): AndroidInjector.Factory<*>

    // This is the app.checkout PaymentMethodsFragment; AccountPaymentMethodsFragment has its own
    // key above.
    @Binds @IntoMap @ClassKey(PaymentMethodsFragment::class)
    abstract fun paymentMethodsFragment(factory: ReservationFragmentInjector.Factory): AndroidInjector.Factory<*>

    // PaymentOptionsFragment uses NavigationFragmentInjector's Factory, and the account variant is
    // keyed apart.
    @Binds @IntoMap @ClassKey(PaymentOptionsFragment::class)
    abstract fun paymentOptionsFragment(factory: NavigationFragmentInjector.Factory): AndroidInjector.Factory<*>

    // PersonalInformationFragment is injected through ReceiverInjector's Builder.
    @Binds @IntoMap @ClassKey(PersonalInformationFragment::class)
    abstract fun personalInformationFragment(factory: ReceiverInjector.Builder): AndroidInjector.Factory<*>

    // ProductDetailFragment uses FragmentInjector2's Builder.
    @Binds @IntoMap @ClassKey(ProductDetailFragment::class)
    abstract fun productDetailFragment(factory: FragmentInjector2.Builder): AndroidInjector.Factory<*>

    // BirthdayDialog and the next two entries come from ui.locationselect and sit out of
    // alphabetical order, which the map ignores.
    @Binds @IntoMap @ClassKey(BirthdayDialog::class)
    abstract fun birthdayDialog(factory: ProfileSubcomponent3.Factory): AndroidInjector.Factory<*>

    // YearInReviewDialog is injected through YearInReviewSubcomponent's Factory.
    @Binds @IntoMap @ClassKey(YearInReviewDialog::class)
    abstract fun yearInReviewDialog(factory: YearInReviewSubcomponent.Factory): AndroidInjector.Factory<*>

    // ProfileImageDialogFragment is injected through ActivitySubcomponent's Builder.
    @Binds @IntoMap @ClassKey(ProfileImageDialogFragment::class)
    abstract fun profileImageDialogFragment(factory: ActivitySubcomponent.Builder): AndroidInjector.Factory<*>

    // ReservationDetailsActivity and ReservationDetailsFragment are keyed separately.
    @Binds @IntoMap @ClassKey(ReservationDetailsActivity::class)
    abstract fun reservationDetailsActivity(factory: ReservationDetailsActivityInjector.Factory): AndroidInjector.Factory<*>

    // ReserveInjector nests its builder as ReserveInjectorBuilder rather than Builder, and the
    // parameter type must name that nested class.
    @Binds @IntoMap @ClassKey(ReservationDetailsFragment::class)
    abstract fun reservationDetailsFragment(factory: ReserveInjector.ReserveInjectorBuilder): AndroidInjector.Factory<*>

    // ReserveConfirmationCheckedInFragment is injected through ProfileSubcomponent2's Builder.
    @Binds @IntoMap @ClassKey(ReserveConfirmationCheckedInFragment::class)
    abstract fun reserveConfirmationCheckedInFragment(factory: ProfileSubcomponent2.Builder): AndroidInjector.Factory<*>

    // ReserveConfirmationFragment uses ReserveFragmentSubcomponent's Builder.
    @Binds @IntoMap @ClassKey(ReserveConfirmationFragment::class)
    abstract fun reserveConfirmationFragment(factory: ReserveFragmentSubcomponent.Builder): AndroidInjector.Factory<*>

    // ReserveFlowActivity is injected through ReserveFlowInjector's Builder.
    @Binds @IntoMap @ClassKey(ReserveFlowActivity::class)
    abstract fun reserveFlowActivity(factory: ReserveFlowInjector.Builder): AndroidInjector.Factory<*>

    // Like ReserveInjector, ReserveDetailInjector names its builder ReserveDetailInjectorBuilder.
    @Binds @IntoMap @ClassKey(ReserveModalFragment::class)
    abstract fun reserveModalFragment(factory: ReserveDetailInjector.ReserveDetailInjectorBuilder): AndroidInjector.Factory<*>

    // ReviewsSettingFragment is injected through SessionInjector's Builder.
    @Binds @IntoMap @ClassKey(ReviewsSettingFragment::class)
    abstract fun reviewsSettingFragment(factory: SessionInjector.Builder): AndroidInjector.Factory<*>

    // ScheduleActivity uses ScheduleActivityInjector's Builder; ScheduleFragment is keyed below
    // with a different subcomponent.
    @Binds @IntoMap @ClassKey(ScheduleActivity::class)
    abstract fun scheduleActivity(factory: ScheduleActivityInjector.Builder): AndroidInjector.Factory<*>

    // ScheduleFilterFragment is injected through CartInjector's Builder.
    @Binds @IntoMap @ClassKey(ScheduleFilterFragment::class)
    abstract fun scheduleFilterFragment(factory: CartInjector.Builder): AndroidInjector.Factory<*>

    // ScheduleFragment is injected through ProfileInjector's Builder.
    @Binds @IntoMap @ClassKey(ScheduleFragment::class)
    abstract fun scheduleFragment(factory: ProfileInjector.Builder): AndroidInjector.Factory<*>

    // SpotMapFragment uses ReserveSubcomponent's Builder, while ReserveSubcomponent2's Factory is
    // bound to AgreementDrawSignatureFragment.
    @Binds @IntoMap @ClassKey(SpotMapFragment::class)
    abstract fun spotMapFragment(factory: ReserveSubcomponent.Builder): AndroidInjector.Factory<*>

    // TabBarBottomSheet is injected through ClassDetailSubcomponent's Factory.
    @Binds @IntoMap @ClassKey(TabBarBottomSheet::class)
    abstract fun tabBarBottomSheet(factory: ClassDetailSubcomponent.Factory): AndroidInjector.Factory<*>

    // TelviMexFragment uses MembershipInjector's Builder.
    @Binds @IntoMap @ClassKey(TelviMexFragment::class)
    abstract fun telviMexFragment(factory: MembershipInjector.Builder): AndroidInjector.Factory<*>

    // TodayClassWidget is keyed like any other class here; its subcomponent comes from
    // TodayClassWidgetSubcomponent's Factory.
    @Binds @IntoMap @ClassKey(TodayClassWidget::class)
    abstract fun todayClassWidget(factory: TodayClassWidgetSubcomponent.Factory): AndroidInjector.Factory<*>

    // TorraTroFragment uses FeatureInjector's Builder; FeatureSubcomponent is bound separately,
    // for WidgetNotificationDialogFragment.
    @Binds @IntoMap @ClassKey(TorraTroFragment::class)
    abstract fun torraTroFragment(factory: FeatureInjector.Builder): AndroidInjector.Factory<*>

    // TrackingInformationDialog uses SettingsScreenSubcomponent's Builder.
    @Binds @IntoMap @ClassKey(TrackingInformationDialog::class)
    abstract fun trackingInformationDialog(factory: SettingsScreenSubcomponent.Builder): AndroidInjector.Factory<*>

    // TrackingSettingsFragment is injected through OnboardingScreenSubcomponent's Builder.
    @Binds @IntoMap @ClassKey(TrackingSettingsFragment::class)
    abstract fun trackingSettingsFragment(factory: OnboardingScreenSubcomponent.Builder): AndroidInjector.Factory<*>

    // UpcomingReservationsListFragment uses WaitlistScreenSubcomponent's Builder.
    @Binds @IntoMap @ClassKey(UpcomingReservationsListFragment::class)
    abstract fun upcomingReservationsListFragment(factory: WaitlistScreenSubcomponent.Builder): AndroidInjector.Factory<*>

    // WebBroadcastReceiver's subcomponent is built from this Builder whenever the receiver injects
    // itself.
    @Binds @IntoMap @ClassKey(WebBroadcastReceiver::class)
    abstract fun webBroadcastReceiver(factory: WebBroadcastReceiverInjector.Builder): AndroidInjector.Factory<*>

    // WelcomeActivityInjector also nests its builder under its own name,
    // WelcomeActivityInjectorBuilder.
    @Binds @IntoMap @ClassKey(WelcomeActivity::class)
    abstract fun welcomeActivity(factory: WelcomeActivityInjector.WelcomeActivityInjectorBuilder): AndroidInjector.Factory<*>

    // This entry comes after the alphabetical run. Its key is the MaintenanceModeActivity imported
    // from com.caldano.gritty, not from ui.launcher like MandatoryAppVersionActivity.
    @Binds @IntoMap @ClassKey(MaintenanceModeActivity::class)
    abstract fun maintenanceModeActivity(factory: MaintenanceModeActivityInjector.Factory): AndroidInjector.Factory<*>
}
