/*
 * Closed set of states the tracking dialog renders. Four objects carry no data, OptInError carries
 * the failure, and Success carries the consent copy shown as body text. Each object logs once, on
 * first access, while the data classes log for every instance.
 */
package app.tracking2

import app.tracing.Logger
import com.caldano.gritty.repository.models.TrackingConsentCopy

sealed class TrackingInformationState {

    object Init : TrackingInformationState() {
        init {
            Logger.logInit()
        }
    }

    object Loading : TrackingInformationState() {
        init {
            Logger.logInit()
        }
    }

    object Error : TrackingInformationState() {
        init {
            Logger.logInit()
        }
    }

    data class OptInError(val error: Throwable) : TrackingInformationState() {
        init {
            Logger.logInit()
        }
    }

    object OptInSuccess : TrackingInformationState() {
        init {
            Logger.logInit()
        }
    }

    data class Success(
        val trackingConsentCopy: TrackingConsentCopy
    ) : TrackingInformationState() {
        init {
            Logger.logInit()
        }
    }
}
