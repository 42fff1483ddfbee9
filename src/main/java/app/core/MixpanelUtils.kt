package app.core

import app.tracing.Logger
import com.caldano.gritty.repository.models.ScheduledClass
import org.json.JSONObject

/**
 * Builds the ids and properties sent to Mixpanel.
 */
object MixpanelUtils {
    // Mixpanel distinct id in the form "user@schema"; null when either part is missing.
    fun buildDistinctId(userID: String?, schemaName: String): String? {
        Logger.logTrace()
        return if (userID.isNullOrEmpty()) {
            null
        } else if (schemaName.isEmpty()) {
            null
        } else {
            "$userID@$schemaName"
        }
    }

    /**
     * A null class gives an empty object; fields that are null are left out, while instructor is
     * always set, empty when there are none.
     */
    fun buildClassProperties(sc: ScheduledClass?): JSONObject {
        Logger.logTrace()
        val properties = JSONObject()
        if (sc != null) {
            sc.location?.let {
                properties.put("location", it.name)
            }
            sc.classEntity.startDate?.let {
                properties.put("class_date", it.localizedFullDate())
            }
            sc.classEntity.startTime?.let {
                properties.put("class_time", it.localizedShortTime())
            }
            sc.classType?.let {
                properties.put("class_type", it.name)
            }
            // Names are joined with "," and no space, for example "Ann,Bo".
            properties.put("instructor", sc.instructors.map { instructor -> instructor.name }.joinToString(","))
        }
        return properties
    }

    // Keeps only the digits and the decimal point of an amount, for example "$1,234.50" -> "1234.50".
    fun stripNonNumeric(amount: String): String {
        return amount.filter { it.isDigit() || it == '.' }
    }
}
