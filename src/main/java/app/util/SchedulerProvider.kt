/*
 * Supplies RxJava schedulers, io for work and the Android main thread for results, and builds a
 * transformer that applies both to an Observable.
 */
package app.util

import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider {

	companion object {

		/**
		 * Static accessors that SchedulerTransformer calls.
		 */
		fun ioSchedulerOf(provider: SchedulerProvider): Scheduler = provider.ioScheduler

		fun mainSchedulerOf(provider: SchedulerProvider): Scheduler = provider.mainScheduler
	}

	val ioScheduler: Scheduler
		get() = Schedulers.io()

	val mainScheduler: Scheduler
		get() = AndroidSchedulers.mainThread()

	fun <T : Any> transformer(): ObservableTransformer<T, T> = SchedulerTransformer(this)
}
