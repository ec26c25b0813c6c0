package com.walletconnect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A directed graph structure.
 *
 * @param <T> Node type
 */
public final class DirectedGraph<T> {
    public final ListPool<ArrayList<T>> listPool = new sc<>(10);
    /**
     * Maps each node to its outgoing edges. A null value means the node has no edges yet.
     */
    public final e7<T, ArrayList<T>> adjacencyList = new e7<>();
    // Reused by the topological sort
    public final ArrayList<T> sortResult = new ArrayList<>();
    /**
     * Holds the nodes on the current depth-first path. Meeting one again means there is a cycle.
     */
    public final HashSet<T> sortTmpMarked = new HashSet<>();

    /**
     * Adds a new edge in the graph. Both nodes must be explicitly added via {@link #addNode(Object)}
     * before calling this method.
     *
     * @param node The node to which the edge starts
     * @param incomingEdge The node to which the edge points to
     */
    public void addEdge(T node, T incomingEdge) {
        // Throws IllegalArgumentException unless both endpoints were added first.
        if (!adjacencyList.containsKey(node) || !adjacencyList.containsKey(incomingEdge)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before"
                    + " being added as an edge");
        }

        // The edge list is taken from the pool on the first edge. A repeated edge is stored twice.
        ArrayList<T> edges = adjacencyList.get(node);
        if (edges == null) {
            edges = obtainList();
            adjacencyList.put(node, edges);
        }
        edges.add(incomingEdge);
    }

    public void addNode(T node) {
        // Adding an existing node again keeps its edges.
        if (!adjacencyList.containsKey(node)) {
            adjacencyList.put(node, null);
        }
    }

    /**
     * Removes all nodes and edges from the graph.
     */
    public void clear() {
        // Edge lists go back to the pool before the map is emptied.
        for (int i = 0, size = adjacencyList.size(); i < size; i++) {
            ArrayList<T> edges = adjacencyList.n(i);
            if (edges != null) {
                recycleList(edges);
            }
        }
        adjacencyList.clear();
    }

    public boolean contains(T node) {
        return adjacencyList.containsKey(node);
    }

    /**
     * Return a list of direct edges from the provided {@code node}.
     */
    public List getEdges(T node) {
        // Null for a node that has no edges.
        return adjacencyList.get(node);
    }

    /**
     * Returns null, not an empty list, when no node points to the given node.
     */
    public List<T> getPredecessors(T node) {
        final int size = adjacencyList.size();
        ArrayList<T> predecessors = null;
        for (int i = 0; i < size; i++) {
            ArrayList<T> edges = adjacencyList.n(i);
            if (edges != null && edges.contains(node)) {
                if (predecessors == null) {
                    predecessors = new ArrayList<>();
                }
                predecessors.add(adjacencyList.j(i));
            }
        }
        return predecessors;
    }

    /**
     * Performs a depth-first topological sort on the whole graph. Every node is placed after
     * the nodes its edges point to.
     * <p>
     * Throws if the graph contains a cycle.
     * <p>
     * Warning: Don't call this method from multiple-threads because it uses an internal shared
     * state, which is cleared at the start of each call.
     *
     * @return The shared, topologically sorted list of nodes.
     */
    public ArrayList<T> topologicalSort() {
        // With edges A→B and B→C the result is [C, B, A]. The result is the shared field, so
        // another call overwrites it.
        sortResult.clear();
        sortTmpMarked.clear();
        for (int index = 0, size = adjacencyList.size(); index < size; index++) {
            visit(adjacencyList.j(index), sortResult, sortTmpMarked);
        }
        return sortResult;
    }

    public final void visit(T node, ArrayList<T> result, HashSet<T> tmpMarked) {
        // Finished nodes are skipped, so each node is appended exactly once. The recursion depth
        // grows with the longest path.
        if (result.contains(node)) {
            return;
        }
        if (tmpMarked.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        tmpMarked.add(node);
        ArrayList<T> outgoingEdges = adjacencyList.get(node);
        if (outgoingEdges != null) {
            for (int i = 0, size = outgoingEdges.size(); i < size; i++) {
                T edge = outgoingEdges.get(i);
                visit(edge, result, tmpMarked);
            }
        }
        // The node leaves the current path before it is appended, after all its targets.
        tmpMarked.remove(node);
        result.add(node);
    }

    /**
     * True when any node has an edge to the given node.
     */
    public boolean isDependency(T node) {
        final int size = adjacencyList.size();
        for (int i = 0; i < size; i++) {
            final ArrayList<T> dependencies = adjacencyList.n(i);
            if (dependencies != null && dependencies.contains(node)) {
                return true;
            }
        }
        return false;
    }

    public final ArrayList<T> obtainList() {
        ArrayList<T> list = listPool.acquire();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Cleared before release so a pooled list never holds old nodes.
     */
    public final void recycleList(ArrayList<T> list) {
        list.clear();
        listPool.release(list);
    }
}
