package ui.locationselect

import app.adapter.Component2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.components.RegionSelectComponent
import app.tracing.Logger.logCreate
import app.tracing.Logger.logMethod
import javax.inject.Inject

class ScrollHelper @Inject constructor() {
	init {
		logCreate()
	}

	fun scrollToFirstActive(
		priorComponents: List<Component2>,
		currentComponents: List<Component2>,
		recyclerView: RecyclerView,
		smoothScroller: LinearSmoothScroller
	) {
		logMethod()
		// Both indexes are -1 when no region row is selected.
		val selectedPosition = currentComponents.indexOfFirst { it is RegionSelectComponent && it.isSelected }
		val prevSelectedPosition = priorComponents.indexOfFirst { it is RegionSelectComponent && it.isSelected }

		// Do nothing if the selected position is unchanged since the prior components
		if (selectedPosition == prevSelectedPosition)
			return

		(recyclerView.layoutManager as LinearLayoutManager).run {
			// Scrolls only when the selection sits at or after the findLastVisibleItemPosition() position, never back up;
			// casting fails unless the list uses a LinearLayoutManager.
			if (findLastVisibleItemPosition() <= selectedPosition) {
				smoothScroller.targetPosition = selectedPosition
				startSmoothScroll(smoothScroller)
			}
		}
	}
}
