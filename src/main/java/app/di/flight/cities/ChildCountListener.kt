/*
 * The child counter has the default min of 0, so it can drop to none.
 */
package app.di.flight.cities

import app.ui.widget.PassengerType

class ChildCountListener(fragment: SearchFragment) : PassengerCountListener(fragment, PassengerType.CHILD)
