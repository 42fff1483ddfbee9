/*
 * Models signup validation failures as a closed set of types, one subtype per form field, each
 * carrying the message to show for that field. Code that receives a ValidationError can tell from
 * the subtype which field failed and read errorMessage for the text. Every construction calls
 * Logger.logDebug twice: the base class initializer runs first, then the subtype's own
 * initializer. Because each subtype is a data class, two errors are equal only when they are the
 * same subtype with the same message.
 */
package app.signup.state

import app.tracing.Logger

/**
 * Being sealed, all subtypes are in this file, so a when expression over ValidationError can be
 * exhaustive without an else branch.
 */
sealed class ValidationError {
    /**
     * Runs before the subtype's init block on every construction, whatever the subtype.
     */
    init {
        Logger.logDebug()
    }

    /**
     * equals, hashCode, toString and copy are generated from errorMessage alone, so UserId("x")
     * equals UserId("x") but not FullName("x").
     */
    data class UserId(val errorMessage: String) : ValidationError() {
        init {
            // This is the second logging call for one UserId, made after the base class call.
            Logger.logDebug()
        }
    }

    data class FullName(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class FirstName(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class LastName(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class Email(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class Password(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class NewPassword(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class Pronouns(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class BirthDate(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    /**
     * Kept apart from Email, so when branches and equality treat the two as different fields even
     * with identical messages.
     */
    data class ECEmail(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class ECName(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class ECPhoneNumber(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class ECRelationship(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class PhoneNumber(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class Discount(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class Waiver(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    /**
     * Each address line has its own type, so an Address1 error never matches Address2 or Address3.
     */
    data class Address1(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class Address2(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class Address3(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class Country(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class City(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class State(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class PostalCode(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class HomeLocation(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class Location(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    data class GiftCard(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }

    /**
     * Any subtype added after this one makes each exhaustive when over ValidationError fail to
     * compile until it handles the new case.
     */
    data class AddressSortingCode(val errorMessage: String) : ValidationError() {
        init {
            Logger.logDebug()
        }
    }
}
