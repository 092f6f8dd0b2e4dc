package com.melvomex.utils.internal.wmq.pcf.filter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.Function;

import com.ibm.mq.headers.pcf.PCFException;
import com.ibm.mq.headers.pcf.PCFMessage;
import com.melvomex.utils.internal.wmq.pcf.object.PcfObject;

/**
 * What a list of IBM MQ objects holds: the PCF inquiry that lists them, which of the answers are kept and
 * how the list is arranged. The options are bits:
 * <ul>
 * <li><code>0x1000</code>: leave out the system objects, whose names begin with <code>SYSTEM.</code>;</li>
 * <li><code>0x0010</code>: sort the list by name.</li>
 * </ul>
 * so that the usual <code>4112</code> (<code>0x1010</code>) gives the user's own objects in name order.
 */
public abstract class GssListFilter {

	public final static String COPYRIGHT_NOTICE = "(c) Example Vendor 2010, 2015";

	private final static int EXCLUDE_SYSTEM_OBJECTS = 0x1000;
	private final static int SORT_BY_NAME = 0x0010;

	/** The object name asked for; a trailing '*' stands for any ending. */
	protected final String namePattern;
	private final int options;
	private final int maxObjects;

	/**
	 * Creates a filter.
	 *
	 * @param namePattern the object name asked for
	 * @param options the option bits
	 * @param maxObjects the most objects the list holds
	 */
	protected GssListFilter(String namePattern, int options, int maxObjects) {
		this.namePattern = namePattern;
		this.options = options;
		this.maxObjects = maxObjects;
	}

	/**
	 * Returns the PCF inquiry that lists the objects.
	 *
	 * @return the request
	 */
	public abstract PCFMessage createRequest();

	/**
	 * Returns the object that one answer of the inquiry describes, if the list keeps it.
	 *
	 * @param response the answer
	 * @return the object, or null if it is left out
	 * @throws PCFException if the answer lacks a parameter
	 */
	public abstract PcfObject createObject(PCFMessage response) throws PCFException;

	/**
	 * Tells whether an object of this name is kept.
	 *
	 * @param name the object name
	 * @return false for a system object when those are left out
	 */
	protected boolean isWanted(String name) {
		return (options & EXCLUDE_SYSTEM_OBJECTS) == 0 || !name.startsWith("SYSTEM.");
	}

	/**
	 * Sorts a list if asked to, and cuts it to the most objects it may hold.
	 *
	 * @param list the list
	 * @param name gives the name of an element
	 */
	public <T> void arrange(ArrayList<T> list, Function<T, String> name) {
		if ((options & SORT_BY_NAME) != 0) {
			list.sort(Comparator.comparing(name));
		}
		while (list.size() > maxObjects) {
			list.remove(list.size() - 1);
		}
	}
}
