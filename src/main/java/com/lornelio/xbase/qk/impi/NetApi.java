package com.lornelio.xbase.qk.impi;

/**
 * A configured request; submit runs it and reports to the callback on the main thread.
 */
public interface NetApi {
	<T> void submit(RequestBack<T> requestBack);
}
