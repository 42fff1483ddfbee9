package ui.locationselect;

import factory.InjectProvider;

/**
 * The factory itself is a lazily created singleton, but get() returns a new MembershipModule2
 * every call.
 */
public final class SingletonFactory implements InjectProvider<MembershipModule2>
{
	public static SingletonFactory
	getInstance()
	{
		return InstanceHolder.INSTANCE;
	}

	public static MembershipModule2
	newInstance()
	{
		return new MembershipModule2();
	}

	@Override
	public MembershipModule2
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
