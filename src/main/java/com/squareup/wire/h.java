/*
 * Collects values under integer tags in a TreeMap created on first add, one list per tag. Four
 * public adders fix the wire type and pass through the private add method, which wraps the value
 * with an h$a factory and rejects a type that differs from the tag's first entry. The size method
 * and the write method then walk the tags in ascending order and each list in insertion order,
 * summing sizes or writing every entry.
 */
package com.squareup.wire;

import com.umeng.message.proguard.aE;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// Values stored by tag; all values of one tag share a wire type.
final class h {
    Map<Integer, List<h$a>> a_3;

    h() {
    }

    /**
     * A source with no map leaves this copy's map null, and the h$a entries themselves are shared,
     * not duplicated.
     */
    h(h to_copy) {
        if (to_copy.a_3 != null) {
            // Each per-tag list is copied, so the copy shares no list with the source.
            Map<Integer, List<h$a>> values = b();
            for (Map.Entry<Integer, List<h$a>> tag_entry : to_copy.a_3.entrySet()) {
                values.put(tag_entry.getKey(), new ArrayList<>(tag_entry.getValue()));
            }
        }
    }

    /**
     * Creates the tag's list before the type switch, so an unsupported wireType can leave an empty
     * list behind.
     */
    private <T> void a(Map<Integer, List<h$a>> values, int tag, T value, WireType wireType) throws IOException {
        List<h$a> tagged_list = values.get(Integer.valueOf(tag));
        if (tagged_list == null) {
            tagged_list = new ArrayList<>();
            values.put(Integer.valueOf(tag), tagged_list);
        }
        h$a tagged_value;
        switch (wireType) {
            case VARINT:
                tagged_value = h$a.a(tag, (Long) value);
                break;
            case FIXED32:
                tagged_value = h$a.a(tag, (Integer) value);
                break;
            case FIXED64:
                tagged_value = h$a.b(tag, (Long) value);
                break;
            case LENGTH_DELIMITED:
                tagged_value = h$a.a(tag, (aE) value);
                break;
            default:
                throw new IllegalArgumentException("Unsupported wireType = " + wireType);
        }
        // The first entry's c() fixes the type for the tag; a later mismatch throws IOException
        // and is not stored.
        if (tagged_list.size() <= 0 || tagged_list.get(0).c() == tagged_value.c()) {
            tagged_list.add(tagged_value);
            return;
        }
        throw new IOException(String.format("Wire type %s differs from previous type %s for tag %s", new Object[]{tagged_value.c(), tagged_list.get(0).c(), Integer.valueOf(tag)}));
    }

    /**
     * Every adder goes through here, so the map exists only once a value has been added.
     */
    private Map<Integer, List<h$a>> b() {
        if (this.a_3 == null) {
            this.a_3 = new TreeMap<>();
        }
        return this.a_3;
    }

    /**
     * Returns 0 when nothing has been added.
     */
    final int a() {
        int result = 0;
        if (this.a_3 == null) {
            return 0;
        }
        for (Map.Entry<Integer, List<h$a>> tag_entry : this.a_3.entrySet()) {
            // The tag term is counted once per value, as each value is written with its own tag.
            for (h$a value : tag_entry.getValue()) {
                result += WireOutput.a(tag_entry.getKey().intValue());
                result += value.a();
            }
        }
        return result;
    }

    final void a(int tag, aE value) throws IOException {
        a(b(), tag, value, WireType.LENGTH_DELIMITED);
    }

    final void a(int tag, Integer value) throws IOException {
        a(b(), tag, value, WireType.FIXED32);
    }

    final void a(int tag, Long value) throws IOException {
        a(b(), tag, value, WireType.VARINT);
    }

    /**
     * Passes the tag to each entry, which writes itself; the output order follows TreeMap key
     * order, then insertion.
     */
    final void a(WireOutput wire_output) throws IOException {
        if (this.a_3 != null) {
            for (Map.Entry<Integer, List<h$a>> tag_entry : this.a_3.entrySet()) {
                int tag = tag_entry.getKey().intValue();
                for (h$a tagged_value : tag_entry.getValue()) {
                    tagged_value.a(tag, wire_output);
                }
            }
        }
    }

    final void b(int tag, Long value) throws IOException {
        a(b(), tag, value, WireType.FIXED64);
    }
}
