/*
 * Builds one tree Node per bean, in list order, by reading each bean's id, pid and name fields
 * through reflection and passing their text to the Node constructor.
 */
package app.res.helper;

import com.caveman.listcheckbox.bean.Node;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns beans into tree nodes. A bean gives its node through its fields "id", "pid" and "name".
 */
public class NodeBuilderFactory {
    private static final NodeBuilderFactory INSTANCE = new NodeBuilderFactory();

    public static NodeBuilderFactory getInstance() {
        return INSTANCE;
    }

    public List<Node> buildNodes(List<?> beans) {
        List<Node> nodes = new ArrayList<>();
        for (Object bean : beans) {
            nodes.add(new Node<>(fieldText(bean, "id"), fieldText(bean, "pid"), fieldText(bean, "name")));
        }
        return nodes;
    }

    private static String fieldText(Object bean, String name) {
        // Walks up from the bean's own class through its superclasses, so a field declared in a
        // parent class is found too, and the nearest declaration wins. A null field value becomes
        // the text "null", and a field found nowhere in the chain throws IllegalArgumentException.
        for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return String.valueOf(field.get(bean));
            } catch (NoSuchFieldException e) {
                // look in the super class
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(bean.getClass().getName() + " has no field " + name);
    }
}
