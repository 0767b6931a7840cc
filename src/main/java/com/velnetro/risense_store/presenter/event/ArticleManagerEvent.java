package com.velnetro.risense_store.presenter.event;

/**
 * Empty event class; only its type tells subscribers apart.
 */
public class ArticleManagerEvent {
}
