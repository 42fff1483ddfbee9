/*
 * Mirrors three gift card text fields into a shared MutableStateFlow of GiftCardOptions. bind does
 * not read current or write into the fields, so the values come from whatever the EditTexts hold.
 * On every bind, each field's watcher from the previous bind is removed before a new one is
 * created and attached. A recycled row therefore keeps one watcher per field. An edit in any field
 * builds a fresh GiftCardOptions from all three fields, so the flow always holds a full snapshot.
 * Only the email is trimmed.
 */
package app.components

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.adapter.ComponentViewHolder
import app.tracing.Logger
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.flow.MutableStateFlow

class GiftCardFieldsViewHolder(
    view: View,
    private val giftCardFieldStateFlow: MutableStateFlow<GiftCardOptions>,
) : ComponentViewHolder<GiftCardDetailComponent>(view) {
    init {
        Logger.logCreate()
    }

    // views
    val recipientNameField: EditText by lazy { view.findViewById(R.id.edit_text_recipient_name) }
    val recipientEmailField: EditText by lazy { view.findViewById(R.id.edit_text_recipient_email) }
    val messageField: EditText by lazy { view.findViewById(R.id.edit_text_gift_card_message) }

    // listeners for text change events
    private var recipientNameWatcher: TextWatcher? = null
    /**
     * These fields are kept so the next bind can detach the same instances; on the first bind they
     * are still null.
     */
    private var recipientEmailWatcher: TextWatcher? = null
    private var messageWatcher: TextWatcher? = null

    override fun bind(previous: GiftCardDetailComponent?, current: GiftCardDetailComponent) {
        Logger.logTrace()

        // Without this removal each rebind would stack another watcher, and one keystroke would
        // set the flow value several times.
        recipientNameField.removeTextChangedListener(recipientNameWatcher)
        recipientNameWatcher =  object: TextWatcher {
            init {
                Logger.logCreate()
            }
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                Logger.logEvent { "CHANGED: recipientName=$recipientNameField" }
                // update the local giftCardFieldState value with the changes
                giftCardFieldStateFlow.value = GiftCardOptions(editable.toString(), recipientEmailField.text.toString().trim(), messageField.text.toString())
            }
        }.also { recipientNameField.addTextChangedListener(it) }

        // The same remove-then-replace step is applied to the email field, for the same reason.
        recipientEmailField.removeTextChangedListener(recipientEmailWatcher)
        recipientEmailWatcher =  object: TextWatcher {
            init {
                Logger.logCreate()
            }
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            // Here the edited email is trimmed while the name and message copied from the other
            // fields are not.
            override fun afterTextChanged(editable: Editable?) {
                Logger.logEvent { "CHANGED: recipientEmail=$recipientEmailField" }
                // update the local giftCardFieldState value with the changes
                giftCardFieldStateFlow.value = GiftCardOptions(recipientNameField.text.toString(), editable.toString().trim(), messageField.text.toString())
            }
        }.also { recipientEmailField.addTextChangedListener(it) }

        // The message watcher follows the same pattern and keeps the message text untrimmed,
        // including leading or trailing spaces.
        messageField.removeTextChangedListener(messageWatcher)
        messageWatcher =  object: TextWatcher {
            init {
                Logger.logCreate()
            }
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                Logger.logEvent { "CHANGED: message=$messageField" }
                // update the local giftCardFieldState value with the changes
                giftCardFieldStateFlow.value = GiftCardOptions(recipientNameField.text.toString(), recipientEmailField.text.toString().trim(), editable.toString())
            }
        }.also { messageField.addTextChangedListener(it) }
    }
}
