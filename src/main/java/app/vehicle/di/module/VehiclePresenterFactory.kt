/*
 * Each provider returns its argument unchanged, retyped from a concrete presenter class to the
 * interface callers depend on. The view type parameter is fixed per method. Nothing here builds
 * presenters or keeps state, so the concrete instances must be supplied by the caller.
 */
package app.vehicle.di.module

import app.cars.ui.carmodel.CarModelPresenter
import app.cars.ui.carmodel.VehicleBodyView
import app.cars.ui.carmodel.VehiclePresenter
import app.vehicle.di.body.result.BodyResultPresenter
import app.vehicle.di.body.result.BodyResultPresenterImpl
import app.vehicle.di.body.result.BodyResultView
import app.vehicle.di.introduction.IntroductionPresenter
import app.vehicle.di.introduction.IntroductionPresenterImpl
import app.vehicle.di.introduction.IntroductionView
import app.insurance.vehicle.thirdparty.detail.ThirdPartyDetailPresenter
import app.insurance.vehicle.thirdparty.detail.ThirdPartyDetailView
import app.insurance.vehicle.thirdparty.detail.VehicleDetailPresenter
import app.insurance.vehicle.documents.listeners.VehicleDocumentPresenter
import app.insurance.vehicle.documents.listeners.VehicleDocumentPresenterImpl
import app.insurance.vehicle.documents.listeners.VehicleDocumentView
import app.vehicle.di.thirdparty.preview.VehiclePreviewBase
import app.vehicle.di.thirdparty.preview.VehiclePreviewMvpView
import app.vehicle.di.thirdparty.preview.VehiclePreviewPresenter
import app.vehicle.di.thirdparty.result.VehicleResultBase
import app.vehicle.di.thirdparty.result.VehicleResultMvpView
import app.vehicle.di.thirdparty.result.VehicleResultPresenter

class VehiclePresenterFactory {

    /**
     * The car model presenter is exposed as VehiclePresenter, the contract whose views receive the
     * years, companies and prices lists.
     */
    fun provideVehiclePresenter(presenter: CarModelPresenter<VehicleBodyView>): VehiclePresenter<VehicleBodyView> {
        return presenter
    }

    /**
     * The body result presenter is exposed through BodyResultPresenter.
     */
    fun provideVehicleBodyPresenter(presenter: BodyResultPresenterImpl<BodyResultView>): BodyResultPresenter<BodyResultView> {
        return presenter
    }

    /**
     * The introduction presenter is exposed through IntroductionPresenter.
     */
    fun provideVehicleIntroductionPresenter(presenter: IntroductionPresenterImpl<IntroductionView>): IntroductionPresenter<IntroductionView> {
        return presenter
    }

    /**
     * Exposes VehicleDetailPresenter under the ThirdPartyDetailPresenter interface for third-party
     * detail views.
     */
    fun provideVehicleCoverPresenter(presenter: VehicleDetailPresenter<ThirdPartyDetailView>): ThirdPartyDetailPresenter<ThirdPartyDetailView> {
        return presenter
    }

    /**
     * The document presenter is exposed through VehicleDocumentPresenter.
     */
    fun provideVehicleDocumentPresenter(presenter: VehicleDocumentPresenterImpl<VehicleDocumentView>): VehicleDocumentPresenter<VehicleDocumentView> {
        return presenter
    }

    /**
     * The return type is VehiclePreviewMvpView, so the preview presenter is seen only through that
     * interface.
     */
    fun provideVehicleSummaryPresenter(presenter: VehiclePreviewPresenter<VehiclePreviewBase>): VehiclePreviewMvpView<VehiclePreviewBase> {
        return presenter
    }

    /**
     * The return type is VehicleResultMvpView, so the result presenter is seen only through that
     * interface.
     */
    fun provideVehicleResultPresenter(presenter: VehicleResultPresenter<VehicleResultBase>): VehicleResultMvpView<VehicleResultBase> {
        return presenter
    }

}
