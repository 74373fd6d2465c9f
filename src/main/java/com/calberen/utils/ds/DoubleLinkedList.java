/*
 * Holds items in a chain of nodes that grows at either end in constant time and is read out, head
 * to tail, as an ArrayList. head and tail are null together only while the list is empty, and a
 * single node is both of them.
 */
package com.calberen.utils.ds;

import java.util.ArrayList;

/**
 * A doubly linked list that grows at both ends, as the product drawer does when pages arrive
 * above and below the items it has.
 */
public class DoubleLinkedList<T> {

    private static class Node<T> {
        final T data;
        Node<T> previous;
        Node<T> next;

        Node(T data) {
            this.data = data;
        }
    }

    private Node<T> head;
    private Node<T> tail;
    private int size;

    public void addFirst(T data) {
        Node<T> node = new Node<T>(data);
        if (head == null) {
            head = node;
            tail = node;
        } else {
            node.next = head;
            head.previous = node;
            head = node;
        }
        size++;
    }

    public void addLast(T data) {
        Node<T> node = new Node<T>(data);
        // Testing tail alone is enough because head and tail are only ever null together.
        if (tail == null) {
            head = node;
            tail = node;
        } else {
            node.previous = tail;
            tail.next = node;
            tail = node;
        }
        size++;
    }


    /**
     * The node data from head to tail, in a new list.
     */
    public ArrayList<T> collectNodeData() {
        // The size kept by both add methods presizes the array.
        ArrayList<T> data = new ArrayList<T>(size);
        for (Node<T> node = head; node != null; node = node.next) {
            data.add(node.data);
        }
        return data;
    }
}
