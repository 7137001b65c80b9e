/*
 * Marks the disasters screen as a BaseView with no extra members.
 */
package app.di.insurance.disasters.sub

import app.ui.base.fragment.BaseView

interface DisastersView : BaseView
