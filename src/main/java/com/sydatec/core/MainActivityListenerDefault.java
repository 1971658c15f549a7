package com.sydatec.core;

/**
 * The listener MainActivity registers first: it joins the activity to the component router.
 */
public class MainActivityListenerDefault implements MainActivityListener.Listener
{
}
