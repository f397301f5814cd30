package leigh.mecha.lang;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Facility to create instances of objects via classLoader and matching to constructors. Allows
 * passing references to objects instead of values if they are known in the provided scope. 
 */
final class Instancer {

	private static final Logger logger = LoggerFactory.getLogger(Instancer.class);
	private final HashMap<Pointer, Object> references = new HashMap<Pointer, Object>();

	public void addObjectReference(Pointer ptr, Object ref) { references.put(ptr, ref); }

	public Object loadClass(String className, Object... parameters)
			throws ClassNotFoundException, InvocationTargetException, IllegalAccessException, InstantiationException {
		// The class is resolved through the class loader that loaded Instancer.
		Class clazz = Instancer.class.getClassLoader().loadClass(className);
		Constructor foundCon = findConstructor(clazz, parameters);

		return foundCon.newInstance(parameters);
	}

	/**
	 * Pointer arguments are replaced in the caller's own array by their registered objects. That
	 * lets loadClass pass the resolved values to newInstance.
	 */
	public Constructor findConstructor(Class clazz, Object... parameters) throws InstantiationException {
		List<Class> classTypes = new ArrayList<Class>();

		// lookup and substitute references (pointers) for objects
        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i] instanceof Pointer) {
				Object o = references.get(parameters[i]);
                if (o == null) {
                    throw new InstantiationException("Referenced object not found: " + parameters[i]);
                }
				parameters[i] = o;
            }
			// A null argument has no class and throws NullPointerException here.
			classTypes.add(parameters[i].getClass());
        }

		logger.debug("Provided argument types are: {}", classTypes);

		// Find a constructor in the specified class.
		// Check if variable is assignable to the constructor's arguments. This must be done because
		// signatures may specify an interface or superclass instead of the exact object type.
		Constructor[] cons = clazz.getConstructors();
		// The first compatible public constructor wins. The order of getConstructors is
		// unspecified, so overloads that accept the same arguments may resolve either way.
		for (Constructor con : cons) {
			logger.debug("Evaluating constructor {}", con);

			Class vars[] = con.getParameterTypes();
			if (vars.length != classTypes.size()) {
				logger.debug("Invalid lengths. Skipping this constructor. {} {}", vars.length, classTypes.size());
				continue;
			}

			// compare operator
			boolean matched = true;

			logger.debug("Eval: {}", con);
			for (int i = 0; i < vars.length; i++) {
				logger.debug("Comparing: {} {} {}", vars[i], classTypes.get(i), vars[i].isInstance(classTypes.get(i)));
				// Argument classes are always reference types, so a primitive parameter such as
				// int never matches here, even when an Integer is passed.
				if (!vars[i].isAssignableFrom(classTypes.get(i))) {
					matched = false;
				}
			}
			logger.debug("Matched constructor: {} {}", matched, con);

			if (matched) {
				return con;
			}
		}

		throw new InstantiationException("No matching constructor found.");
	}

}
