package ui.locationselect;

import dagger.internal.Factory;

/**
 * The factory itself is a lazily created singleton, but get() returns a new ScrollHelper
 * every call.
 */
public final class SingletonFactory implements Factory<ScrollHelper>
{
	public static SingletonFactory
	getInstance()
	{
		return InstanceHolder.INSTANCE;
	}

	public static ScrollHelper
	newInstance()
	{
		return new ScrollHelper();
	}

	@Override
	public ScrollHelper
	get()
	{
		return newInstance();
	}

	// Holds the shared instance, created on first use.
	private static final class InstanceHolder
	{
		/**
		 * Class-holder idiom: the JVM creates this once, on first access, without explicit
		 * locking.
		 */
		private static final SingletonFactory INSTANCE = new SingletonFactory();
	}
}
