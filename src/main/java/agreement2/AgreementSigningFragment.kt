/*
 * A host fragment that fills the shared pending-agreement state from its arguments and then shows
 * AgreementSigningFragment2 through the navigator. newInstance stores the customer, cart and
 * product ids and a tag as arguments. onCreateView resets the shared PendingAgreementInfo, copies
 * the ids into it, records the tag as the current screen name and inflates the layout.
 * onViewCreated then pushes the next fragment, and onDestroyView clears the screen name. The
 * fragment also serves as the injector for its child fragments.
 */
package agreement2

import javax.inject.Inject
import agreement2.AgreementSharedMemory.PendingAgreementInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.withArgs
import app.navigation.BaseToolbarFragment
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logInfo
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

class AgreementSigningFragment : BaseToolbarFragment(), HasAndroidInjector {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var agreementSharedMemory: AgreementSharedMemory
    /**
     * This is set only in onCreateView, which Android calls before onViewCreated, so the logging
     * in onViewCreated finds it assigned.
     */
    lateinit var pendingAgreementInfo: PendingAgreementInfo

    init {
        logCreate()
    }

    /**
     * This is read on first use. getBoolean yields false when the key is absent, which is the case
     * for arguments built by newInstance.
     */
    private val backButtonFlag: Boolean by lazy {
        requireArguments().getBoolean("SHOW_BACK_BUTTON_KEY")
    }

    override fun isNavigationUpEnabled(): Boolean {
        return backButtonFlag
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logDebug { "currentAgreementIndex=${pendingAgreementInfo.currentAgreementIndex}, agreementCount=${pendingAgreementInfo.agreementCount}" }
        super.onViewCreated(view, savedInstanceState)
        logInfo { "---> navigator.push(AgreementSigningFragment)" }
        // The pushed fragment receives an empty Bundle. The ids from onCreateView are held only in
        // the shared PendingAgreementInfo.
        navigator.show(AgreementSigningFragment2().apply {
            arguments = Bundle().apply {
            }
        })
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return childFragmentInjector
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        logDebug()
        pendingAgreementInfo = agreementSharedMemory.getPendingAgreementInfo()
        // The reset runs before the new ids are written, so fields left over from an earlier
        // session go back to their defaults. Because the object is shared, this also changes what
        // every other holder sees. A missing argument key gives "" here, not the "0" default that
        // reset sets.
        pendingAgreementInfo.reset() // Now, it has global scope.
        pendingAgreementInfo.customerId = requireArguments().getString("CUSTOMER_ID", "")
        pendingAgreementInfo.productId = requireArguments().getString("PRODUCT_ID", "")
        pendingAgreementInfo.cartId = requireArguments().getString("CART_ID", "")
        BaseActivity.setCurrentScreenName(requireArguments().getString("TAG_KEY", ""))
        logInfo { "popToTag=${BaseActivity.getCurrentScreenName()}, customerId=${pendingAgreementInfo.customerId}, cartId=${pendingAgreementInfo.cartId}, productId=${pendingAgreementInfo.productId}" }
        return inflater.inflate(R.layout.setup_agreement_form,container, false)
    }

    override fun onDestroyView() {
        logDebug()
        super.onDestroyView()
        // This undoes the setCurrentScreenName call made in onCreateView.
        BaseActivity.setCurrentScreenName(null)
    }

    companion object {
        /**
         * Each value is stored under the key that onCreateView reads back.
         */
        fun newInstance(
            customerId: String,
            cartId: String,
            productId: String,
            popToTagOrigin: String
        ): AgreementSigningFragment {
            logDebug()
            return AgreementSigningFragment().withArgs(
                "CUSTOMER_ID" to customerId,
                "CART_ID" to cartId,
                "PRODUCT_ID" to productId,
                "TAG_KEY" to popToTagOrigin
            )
        }
    }
}
