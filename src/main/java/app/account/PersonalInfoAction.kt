/*
 * Lists the requests a personal information screen can make. They are: start, submit a
 * PersonalInformationForm, look up a country by a code that may be null, or set whether the user
 * is a minor. Each instance logs when it is created.
 */
package app.account

import app.tracing.Logger
import com.caldano.gritty.api.models.PersonalInformationForm

sealed class PersonalInfoAction {
    init {
        Logger.logInit()
    }

    object Start : PersonalInfoAction() {
        init {
            Logger.logInit()
        }
    }

    data class UpdatePersonalInformation(val personalInformationForm: PersonalInformationForm) :
        PersonalInfoAction() {
        init {
            Logger.logInit()
        }
    }

    /**
     * The country code is nullable, so this action can be sent without a code.
     */
    data class RetrieveCountry(val countryCode: String?) : PersonalInfoAction() {
        init {
            Logger.logInit()
        }
    }

    data class UpdateUserAsAMinor(val isUserAMinor: Boolean) : PersonalInfoAction() {
        init {
            Logger.logInit()
        }
    }
}
