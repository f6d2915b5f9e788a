// Stand-in for the swipe-reveal library's ViewBinderHelper: remembers, per item id, whether its
// SwipeRevealLayout is open or locked, restores that on bind, and with setOpenOnlyOne(true) closes
// every other open row when one opens.
package com.chauthai.swipereveallayout

class ViewBinderHelper {

    private val layouts = HashMap<String, SwipeRevealLayout>()
    private val openIds = HashSet<String>()
    private val lockedIds = HashSet<String>()
    private var openOnlyOne = false

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    fun bind(layout: SwipeRevealLayout, id: String) {
        layouts.values.remove(layout)
        layouts[id] = layout
        layout.onMoved = null
        if (id in openIds) layout.open(false) else layout.close(false)
        layout.lockDrag = id in lockedIds
        layout.onMoved = { opened -> if (opened) markOpen(id) else openIds.remove(id) }
    }

    fun lockSwipe(vararg ids: String) {
        lockedIds.addAll(ids)
        ids.forEach { layouts[it]?.lockDrag = true }
    }

    private fun markOpen(id: String) {
        if (openOnlyOne) {
            openIds.filter { it != id }.forEach { layouts[it]?.close(true) }
            openIds.clear()
        }
        openIds.add(id)
    }
}
