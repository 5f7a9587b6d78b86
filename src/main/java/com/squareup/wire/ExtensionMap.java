/*
 * Sorted map from Extension keys to their values, stored in one Object array instead of separate
 * entry objects. The keys sit at indexes 0 to size-1 in the order Arrays.binarySearch relies on,
 * and each value sits at size plus its key's index. put and get find keys by binary search.
 * insertAt opens a gap in both halves when a new key arrives, and the index-based getters, equals,
 * hashCode and toString walk the same layout.
 */
package com.squareup.wire;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A map of extension fields. Keys are extension {@link Extension}s of a {@link
 * ExtendableMessage ExtendableMessage}, values are the values of those extensions.
 */
final class ExtensionMap<T extends ExtendableMessage<?>> {
  private static final int INITIAL_COUNT = 1;

  /**
   * Layout: data[i] is the key and data[size + i] its value for i below size; any slots from 2 *
   * size on are spare capacity.
   */
  private Object[] data;
  private int size;

  public <E> ExtensionMap(Extension<T, E> extension, E value) {
    data = new Object[2 * INITIAL_COUNT];
    data[0] = extension;
    data[INITIAL_COUNT] = value;
    size = INITIAL_COUNT;
  }

  /**
   * Clones the array, so this map shares the Extension and value objects with other but later puts
   * do not change other's array.
   */
  public ExtensionMap(ExtensionMap<T> other) {
    data = other.data.clone();
    size = other.size;
  }

  @SuppressWarnings("unchecked")
  private <E> void insertAt(Extension<T, E> extension, E value, int which) {
    Object[] newData = data;
    // The array doubles when it cannot hold one more pair: starting from length 2 with one entry,
    // the second insert grows it to 4. Only the keys before which are copied here; the copies
    // below move the rest.
    if (data.length < 2 * (size+1)) {
      newData = new Object[2 * data.length];
      System.arraycopy(data, 0, newData, 0, which);
    }
    // Tail values move first, two slots right, because the next copy shifts the later keys and
    // early values one slot right. Done in the other order while working in place, that copy would
    // overwrite tail values before they moved.
    if (which < size) {
      System.arraycopy(data, size + which,
                       newData, size + which + 2, size - which);
      System.arraycopy(data,            which,
                       newData,            which + 1, size);
    } else {
      // Appending at the end keeps every key where it is and only shifts all values one slot
      // right, past the new key.
      System.arraycopy(data, size,
                       newData, size + 1, size);
    }
    ++size;
    data = newData;
    // size has already gone up, so size + which is the gap left between the moved values.
    data[which] = extension;
    data[size + which] = value;
  }

  public final int size() {
    return size;
  }

  public final Extension<T, ?> getExtension(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(index + "");
    }
    @SuppressWarnings("unchecked") Extension<T, ?> ext = (Extension) data[index];
    return ext;
  }

  @SuppressWarnings("unchecked")
  public final <E> E get(Extension<T, E> extension) {
    // A negative result means the extension is absent, and get returns null for it.
    int which = Arrays.binarySearch(data, 0, size, extension);
    return which < 0 ? null : (E) data[size + which];
  }

  /** Adds a new entry into the map, or replaces the value of an existing one. */
  @SuppressWarnings("unchecked")
  public final <E> void put(Extension<T, E> extension, E value) {
    int which = Arrays.binarySearch(data, 0, size, extension);
    if (which >= 0) {
      data[size + which] = value;
    } else {
      // Insertion point is encoded as -(insertion + 1)
      insertAt(extension, value, -(which + 1));
    }
  }

  public final Object getValue(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(index + "");
    }
    return data[size + index];
  }

  public final List<Extension<T, ?>> getExtensions() {
    @SuppressWarnings("unchecked") List<Extension<T, ?>> list =
        new ArrayList<Extension<T, ?>>(size);
    for (int i = 0; i < size; i++) {
      @SuppressWarnings("unchecked") Extension<T, ?> ext = (Extension) data[i];
      list.add(ext);
    }
    return Collections.unmodifiableList(list);
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof ExtensionMap)) {
      return false;
    }
    @SuppressWarnings("unchecked") ExtensionMap<T> other = (ExtensionMap) o;
    if (size != other.size) {
      return false;
    }
    // Compares every key and value in order; this works because both maps keep their keys sorted,
    // so equal contents give equal arrays.
    for (int i = 0; i < 2*size; ++i) {
      if (!data[i].equals(other.data[i])) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 0;
    for (int i = 0; i < 2*size; ++i) {
      // Folds the keys and values in array order with a multiplier of 37, so equal maps by equals
      // also get equal hash codes.
      result = result * 37 + data[i].hashCode();
    }
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("{");
    String sep = "";
    for (int i = 0; i < size; ++i) {
      sb.append(sep);
      sep = ", ";
      sb.append(((Extension) data[i]).getTag())
        .append("=")
        .append(data[size + i]);
    }
    return sb.append("}").toString();
  }
}
