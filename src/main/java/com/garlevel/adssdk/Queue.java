package com.garlevel.adssdk;

import java.util.LinkedList;

/** A first-in first-out queue that several threads may share. */
public class Queue<T> {

	private final LinkedList<T> items = new LinkedList<T>();

	public synchronized void enqueue(T item) {
		items.addLast(item);
	}

	public synchronized T dequeue() {
		// Returns null on an empty queue; since null items can be enqueued, use isEmpty to tell
		// the two apart.
		return items.poll();
	}

	public synchronized boolean isEmpty() {
		return items.isEmpty();
	}

	public synchronized void clear() {
		items.clear();
	}
}
