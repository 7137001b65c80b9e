package app.util

class SchedulerTransformer<T>(private val schedulerProvider: SchedulerProvider) : f.b.l_2<T, T> {

	/**
	 * Applies the provider's io scheduler through b, then its main scheduler through a.
	 */
	override fun a(upstream: f.b.j_2<T>): f.b.j_2<T> {
		return upstream.b(SchedulerProvider.ioSchedulerOf(schedulerProvider))
				.a(SchedulerProvider.mainSchedulerOf(schedulerProvider))
	}
}
