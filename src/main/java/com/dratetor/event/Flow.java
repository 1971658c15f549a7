/*
 * Holds a private copy of a list. filter builds a new Flow of the kept items, and subscribe feeds
 * each item to a consumer in list order; no Flow changes its list after construction.
 */
package com.dratetor.event;

import com.dratetor.event.function.Predicate;
import com.dratetor.event.function.consumer.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items passed, in order, through filters to a consumer.
 */
public class Flow<T> {
    private final List<T> items;

    private Flow(List<T> items) {
        this.items = items;
    }

    public static <T> Flow<T> just(List<T> items) {
        // Because of the copy, later changes to the caller's list do not reach this Flow.
        return new Flow<>(new ArrayList<>(items));
    }

    public Flow<T> filter(Predicate<T> predicate) {
        List<T> kept = new ArrayList<>();
        for (T item : items) {
            if (predicate.apply(item)) {
                kept.add(item);
            }
        }
        // E.g. items [1,2,3] with an odd-number test give a new Flow of [1,3], while this Flow
        // keeps [1,2,3].
        return new Flow<>(kept);
    }

    public void subscribe(Consumer<T> consumer) {
        for (T item : items) {
            consumer.accept(item);
        }
    }
}
