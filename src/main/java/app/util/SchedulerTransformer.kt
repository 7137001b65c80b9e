package app.util

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class SchedulerTransformer<T>(private val schedulerProvider: SchedulerProvider) : ObservableTransformer<T, T> {

	/**
	 * Applies the provider's io scheduler through subscribeOn, then its main scheduler through observeOn.
	 */
	override fun apply(upstream: Observable<T>): Observable<T> {
		return upstream.subscribeOn(SchedulerProvider.ioSchedulerOf(schedulerProvider))
				.observeOn(SchedulerProvider.mainSchedulerOf(schedulerProvider))
	}
}
