/*
 * Shows a dialog listing quantities from 1 to a maximum and marks the one matching the given
 * quantity. A tap reports the value through onQuantitySelected, then dismisses. newInstance stores
 * both values as arguments and lazy properties read them back. onCreateView inflates the binding
 * that onViewCreated fills, and onDestroyView clears it.
 */
package ui.locationselect

import app.adapter.Component2
import app.adapter.ComponentAdapter
import app.adapter.ComponentViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.components.QuantityComponent
import app.components.QuantityViewHolder
import app.core.withArgs
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logMethod
import app.ui.binding2.TruncatedComposableDialogBinding
import com.caldano.homelifestyleclub.R

class QuantityFragment : BaseWidthDialogFragment() {

	companion object {
		/**
		 * Creates a new instance of [QuantityFragment]
		 * @param quantity currently selected quantity
		 * @param maxQuantity Optional maxlimit
		 * @return [QuantityFragment]
		 */
		fun newInstance(
			quantity: String,
			maxQuantity: Int? = null
		): QuantityFragment {
			logMethod { "quantity=$quantity, maxQuantity=$maxQuantity" }
			// These keys must match the ones the lazy lookups read.
			return QuantityFragment().withArgs(
				"QUANTITY_KEY" to quantity,
				"MAX_QUANTITY_KEY" to maxQuantity
			)
		}
	}

	private val quantityLookup: String by lazy {
		requireArguments().getString("QUANTITY_KEY") ?: "0"
	}

	private val maxQuantityLookup: Int by lazy {
		// Defaults to 7 when no Int is stored under the key, giving rows 1 through 7.
		requireArguments().getInt("MAX_QUANTITY_KEY", 7)
	}

	private val componentFactoryLookup by lazy(ComponentFactoryLookup)

	private val adapterLookup by lazy {
		ComponentAdapter(componentFactoryLookup)
	}

	/**
	 * Set by the caller; while null, a tap only dismisses.
	 */
	var onQuantitySelected: ((String) -> Unit)? = null

	private var binding: TruncatedComposableDialogBinding? = null

	init {
		logCreate()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		logMethod()
		super.onViewCreated(view, savedInstanceState)

		// The binding is set in onCreateView, which runs first; this assertion fails after
		// onDestroyView.
		with(binding!!) {
			dialogRecyclerview.adapter = adapterLookup
			textDialogTitle.text = getString(R.string.quantity)
		}

		// Builds one row per value. With max 3 and quantity "2", rows "1", "2" and "3" appear with
		// only "2" selected. A max below 1 gives an empty list.
		adapterLookup.submitList((1..maxQuantityLookup).map { quantity ->
			logDebug { "map: quantity Int=$quantity" }
			val key = quantity.toString()
			QuantityComponent(
				quantity = key,
				selected = key == quantityLookup,
				onItemSelected = { qty ->
					logDebug { "qty=$qty" }
					onQuantitySelected?.invoke(qty)
					dismiss()
				}
			)
		})

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		logMethod()
		binding = TruncatedComposableDialogBinding.inflate(inflater, container, false)
		return binding!!.root
	}

	override fun onDestroyView() {
		logMethod()
		super.onDestroyView()
		// Releases the binding so it is not held past the view's life.
		binding = null
	}

	/**
	 * Serves as the lazy initializer above; each invoke builds a new factory that makes a
	 * QuantityViewHolder for any layoutId.
	 */
	internal object ComponentFactoryLookup : (() -> ComponentFactoryLookup.ComponentFactory) {
		class ComponentFactory : app.adapter.ComponentFactory {
			init {
				logCreate()
			}

			override fun createViewHolder(
				layoutId: Int,
				view: View
			): ComponentViewHolder<out Component2> {
				logMethod()
				return QuantityViewHolder(view)
			}
		}

		override fun invoke(): ComponentFactory {
			return ComponentFactory()
		}
	}
}
