// Stand-in for the B4X JavaObject library: reflection on an object or a class, and interface proxies that raise events.
package anywheresoftware.b4j.object;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** The current screen. */
	public void InitializeContext(BA ba) {
		setObject(ba.sharedProcessBA.activityBA.get().activity);
	}

	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
	}

	private Class<?> target() {
		return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
	}

	private Object instance() {
		return getObject() instanceof Class ? null : getObject();
	}

	private static Class<?> boxed(Class<?> c) {
		if (!c.isPrimitive())
			return c;
		if (c == int.class) return Integer.class;
		if (c == boolean.class) return Boolean.class;
		if (c == float.class) return Float.class;
		if (c == long.class) return Long.class;
		if (c == double.class) return Double.class;
		return c;
	}

	private static Object convert(Object arg, Class<?> to) {
		if (arg instanceof Number) {
			Number n = (Number) arg;
			Class<?> b = boxed(to);
			if (b == Integer.class) return n.intValue();
			if (b == Float.class) return n.floatValue();
			if (b == Long.class) return n.longValue();
			if (b == Double.class) return n.doubleValue();
		}
		return arg;
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		if (args == null)
			args = new Object[0];
		for (Class<?> c = target(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (!m.getName().equals(name) || m.getParameterTypes().length != args.length)
					continue;
				Class<?>[] types = m.getParameterTypes();
				Object[] call = new Object[args.length];
				boolean fits = true;
				for (int i = 0; i < args.length && fits; i++) {
					call[i] = convert(args[i], types[i]);
					fits = call[i] == null ? !types[i].isPrimitive() : boxed(types[i]).isInstance(call[i]);
				}
				if (!fits)
					continue;
				m.setAccessible(true);
				return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : instance(), call);
			}
		}
		throw new NoSuchMethodException(target().getName() + "." + name);
	}

	private Field field(String name) throws NoSuchFieldException {
		for (Class<?> c = target(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public Object GetField(String name) throws Exception {
		return field(name).get(instance());
	}

	public void SetField(String name, Object value) throws Exception {
		field(name).set(instance(), value);
	}

	/** A proxy of the interface whose calls raise <prefix>_event(methodName, args) and return its result. */
	public Object CreateEvent(final BA ba, String interfaceName, String eventPrefix, final Object defaultReturn) throws ClassNotFoundException {
		final String event = eventPrefix.toLowerCase(BA.cul) + "_event";
		Class<?> type = Class.forName(interfaceName);
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class)
				return method.invoke(this, args);
			Object r = ba.raiseEvent(null, event, method.getName(), args);
			return r != null ? r : defaultReturn;
		});
	}
}
