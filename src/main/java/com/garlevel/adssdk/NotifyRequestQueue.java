/*
 * Sends queued URL requests on one background thread and discards the responses. The singleton's
 * constructor starts the worker thread, which waits on the synce lock until addJob notifies it. It
 * then dequeues and fetches one URL per pass, ignoring any failure. shutDown stops the loop after
 * the current pass.
 */
package com.garlevel.adssdk;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class NotifyRequestQueue implements Runnable {

	public static final int DEFAULT_TIME_OUT = 3000;
	public static final int DEFAULT_CONTEXT = -1;
	private Queue<Object> requestQueue;

	private static NotifyRequestQueue instance;

	private boolean shutdown;

	private boolean jobBeingProcessed = false;
	private boolean forceClosed = false;

	/**
	 * A 50 KB scratch buffer reused for every response body, whose contents are never read.
	 */
	private byte[] data = new byte[1024 * 50];

	public static synchronized NotifyRequestQueue getInstance() {
		if (instance == null) {
			instance = new NotifyRequestQueue();
		}

		return instance;
	}

	private NotifyRequestQueue() {
		requestQueue = new Queue<Object>();

		shutdown = false;

		new Thread(this).start();
	}

	private Object synce = new Object();

	/**
	 * The request must be a URL string. Connect and read each time out after 3000 ms, and the body
	 * is read to the end and then dropped.
	 */
	private void process(Object object) throws Exception {
		URL url = new URL((String) object);
		URLConnection urlConnection = url.openConnection();
		urlConnection.setRequestProperty("Connection", "keep-alive");
		urlConnection.setConnectTimeout(DEFAULT_TIME_OUT);
		urlConnection.setReadTimeout(DEFAULT_TIME_OUT);
		urlConnection.connect();

		BufferedInputStream bis = new BufferedInputStream(urlConnection.getInputStream());
		while (bis.read(data) != -1)
			;
		bis.close();
	}

	public void run() {
		while (!shutdown) {
			synchronized (synce) {
				try {
					// After waking, the queue is checked again, so a notify from shutDown with
					// nothing queued just ends the pass.
					if (requestQueue.isEmpty()) {
						synce.wait();
					}

					if (!requestQueue.isEmpty()) {
						jobBeingProcessed = true;
						Object request = requestQueue.dequeue();
						try {
							process(request);
						} catch (Exception e) {
						}
					}
				} catch (Throwable t) {
					t.printStackTrace();
				} finally {
					jobBeingProcessed = false;
				}

				forceClosed = false;
			}
		}
	}

	/**
	 * Empties the queue without waiting for the request in progress.
	 */
	public void clearAllRequests() {
		forceClosed = true;
		requestQueue.clear();
		forceClosed = false;
		jobBeingProcessed = false;
		
	}

	public void addJob(ArrayList<String> analyticUrl) {
		if (analyticUrl == null || analyticUrl.size() == 0) {
			return;
		}
		int size = analyticUrl.size();
		for (int i = 0; i < size; i++) {
			requestQueue.enqueue(analyticUrl.get(i));
		}

		// The worker is notified only when idle; a busy worker picks up new items on its next
		// pass, because it checks the queue before waiting.
		if (!jobBeingProcessed) {
			synchronized (synce) {
				synce.notify();
			}
		}
	}

	/**
	 * The notify wakes a waiting worker so it can see the shutdown flag and leave the loop.
	 */
	public void shutDown() {
		shutdown = true;
		synchronized (synce) {
			synce.notify();
		}

	}

	/**
	 * Null is ignored; any other object is queued, but process can only send a String.
	 */
	public void addJob(Object object) {
		if (object == null) {
			return;
		}

		requestQueue.enqueue(object);

		if (!jobBeingProcessed) {
			synchronized (synce) {
				synce.notify();
			}
		}
	}
}
