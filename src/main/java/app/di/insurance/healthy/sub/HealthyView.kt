/*
 * Marks the healthy screen as a BaseView with no extra members.
 */
package app.di.insurance.healthy.sub

import app.ui.base.fragment.BaseView

interface HealthyView : BaseView
