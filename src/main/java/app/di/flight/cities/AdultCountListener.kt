/*
 * The adult counter has a min of 1, so the last adult can never be removed.
 */
package app.di.flight.cities

import app.ui.widget.PassengerType

class AdultCountListener(fragment: SearchFragment) : PassengerCountListener(fragment, PassengerType.ADULT, 1)
