package app.adapter

import android.view.View

/** Holder for layouts with static content only; it binds nothing. */
class EmptyComponentViewHolder(view: View) : ComponentViewHolder<Component2>(view) {
    override fun bind(previous: Component2?, current: Component2) {
    }
}
