package ir.mimelin.android.ui.evrato.flight.cities.select_city

/**
 * The delete button's click: runs callback, as ActionClickListener does.
 */
class FunctionClickListener(callback: () -> Unit) : ActionClickListener(callback)
