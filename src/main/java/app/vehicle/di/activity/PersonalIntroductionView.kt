/*
 * Marker view contract for the personal introduction screen, adding nothing to BaseView.
 */
package app.vehicle.di.activity

import app.ui.base.fragment.BaseView

interface PersonalIntroductionView : BaseView
