/*
 * Builds a directed graph of unit conversion rules keyed by unit id and answers conversion queries
 * over it. The constructor turns each rule into an edge from its source unit to its target unit,
 * records both units in the id and name lookups, and then adds any units passed explicitly.
 * findConversion and containsProductSpecificRule run breadth-first searches from the source unit,
 * so the path with the fewest rules wins. A longer path is collapsed into an
 * IntermediateConversionRule whose coefficients are the products of its steps.
 * graphWithProjectUnitsSubset derives a smaller graph from the same edges, keeping global rules
 * between the chosen units and the non-system units needed to connect them.
 */
package com.garlania.data.basic.units;

import com.garlania.data.basic.product.Product;
import com.garlania.data.util.Pair;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lombok.Data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MeasurementUnitGraph {
    /**
     * Lookup by unit name; when two units share a name, the first one registered stays.
     */
    private final Map<String, MeasurementUnit> unitNameToUnit = new HashMap<>();
    /**
     * Lookup by unit id for every unit seen in a rule or passed explicitly; on a duplicate id the
     * first registration wins.
     */
    private final Map<Long, MeasurementUnit> unitIdToUnit = new HashMap<>();

    // Граф: для каждой единицы (по id) — множество пар (id соседней единицы, правило перехода)
    private final Map<Long, Set<Pair<Long, IMeasurementUnitsConversionRule>>> graph = new HashMap<>();

    /**
     * Rules are read in list order, so the first occurrence of an id or name decides which
     * instance both maps keep, and explicit units only fill gaps. The graph map is private and is
     * filled only here.
     */
    public MeasurementUnitGraph(List<? extends IMeasurementUnitsConversionRule> conversions, MeasurementUnit... explicitUnits) {
        // Начинаем строить граф на базе правил.
        for (IMeasurementUnitsConversionRule conversion : conversions) {
            MeasurementUnit unitFrom = conversion.getUnitFrom();
            MeasurementUnit unitTo = conversion.getUnitTo();
            // Edges are directed: a rule from A to B adds no edge from B to A, so a search
            // starting at B cannot use it. The LinkedHashSet keeps rule order, which fixes which
            // rule a currency lookup returns and which equal-length path a search finds first.
            this.graph
                    .computeIfAbsent(unitFrom.getId(), k -> new LinkedHashSet<>())
                    .add(Pair.of(unitTo.getId(), conversion));
            this.addUnitToInternalMaps(unitFrom);
            this.addUnitToInternalMaps(unitTo);
        }

        // Дополняем список единиц переданными явно.
        for(MeasurementUnit explicitUnit : explicitUnits){
            // Units with no rule can still be found by name and appear in
            // getAllNonSystemProjectUnits, but they have no outgoing edges.
            this.addUnitToInternalMaps(explicitUnit);
        }
    }

    private void addUnitToInternalMaps(MeasurementUnit unit) {
        this.unitIdToUnit.putIfAbsent(unit.getId(), unit);
        this.unitNameToUnit.putIfAbsent(unit.getName(), unit);
    }

    public MeasurementUnit getUnitByName(String name) {
        return this.unitNameToUnit.get(name);
    }

    // Метод 1: Выдать список всех непредопределённых ProjectUnit
    public Collection<ProjectUnit> getAllNonSystemProjectUnits() {
        // The list comes from Stream.toList and cannot be modified; its order follows the hash
        // map, not the order of insertion.
        return this.unitIdToUnit.values().stream()
                .filter(u -> u instanceof ProjectUnit pu && !pu.isSystem())
                .map(u -> (ProjectUnit) u)
                .toList();
    }

    // Метод 2: Выдать все правила из графа
    public List<IMeasurementUnitsConversionRule> getAllConversions() {
        // Adds one entry per edge, visiting source ids in hash map order and each source's rules
        // in insertion order.
        ArrayList<IMeasurementUnitsConversionRule> result = new ArrayList<>();
        for (Set<Pair<Long, IMeasurementUnitsConversionRule>> edges : this.graph.values()) {
            for (Pair<Long, IMeasurementUnitsConversionRule> edge : edges) {
                result.add(edge.getSecond());
            }
        }

        return result;
    }

    @Nullable
    public IMeasurementUnitsConversionRule findConversion(@NotNull Product fromProduct, @Nullable MeasurementUnit to) {
        // Searches from the product's own unit and passes the product on, so product-bound rules
        // of other products are skipped.
        return this.findConversionInternal(fromProduct.getUnit(), to, fromProduct);
    }

    @Nullable
    public IMeasurementUnitsConversionRule findConversion(@Nullable MeasurementUnit from, @Nullable MeasurementUnit to) {
        // No product is given, so any rule, product-bound or not, may be used along the path.
        return this.findConversionInternal(from, to, null);
    }

    @Nullable
    private IMeasurementUnitsConversionRule findConversionInternal(@Nullable MeasurementUnit from, @Nullable MeasurementUnit to, @Nullable Product product) {
        // A missing unit on either side yields null rather than an error.
        if(null == from || null == to){
            return null;
        }

        Long fromId = from.getId();
        Long toId = to.getId();
        if (Objects.equals(fromId, toId)) {
            return null; // Конвертация в себя недопустима.
        }

        // Опция №1: Для валют допускается только прямое правило, без транзита.
        if (MeasurementUnitType.Currency == from.getUnitType()) {
            // Only edges leaving the source are checked, and only the source's type is tested; the
            // first edge whose target id matches, in rule order, gives the result, otherwise null.
            return this.graph.getOrDefault(fromId, Set.of()).stream()
                    .filter(p -> Objects.equals(p.getFirst(), toId))
                    .map(Pair::getSecond)
                    .findFirst()
                    .orElse(null);
        }

        // Опция №2: Конвертация по всем оставшимся типам единиц с транзитом через вспомогательные единицы.
        // Ищем путь через BFS
        LinkedList<List<Pair<Long, IMeasurementUnitsConversionRule>>> queue = new LinkedList<>();
        HashSet<Long> visited = new HashSet<>();
        // Each queue entry is the whole path so far, as (unit id, rule used to reach it) pairs,
        // and the starting entry has no rule.
        queue.add(List.of(Pair.of(fromId, null)));
        // Units are marked visited when they are enqueued, so each unit is reached once, through
        // its shortest path, and cycles cannot loop.
        visited.add(fromId);

        while (!queue.isEmpty()) {
            List<Pair<Long, IMeasurementUnitsConversionRule>> path = queue.poll();
            Long currentUnitId = path.get(path.size() - 1).getFirst();
            Set<Pair<Long, IMeasurementUnitsConversionRule>> neighbors = this.graph.getOrDefault(currentUnitId, Set.of());
            for (Pair<Long, IMeasurementUnitsConversionRule> neighbor : neighbors) {
                Long nextUnitId = neighbor.getFirst();
                IMeasurementUnitsConversionRule rule = neighbor.getSecond();
                // When a product is given, a product-bound rule belonging to another product id is
                // skipped; global rules and other rule types always pass this filter.
                if (visited.contains(nextUnitId) || (null != product && rule instanceof MeasurementUnitsConversionRule localRule && !Objects.equals(localRule.getProduct().getId(), product.getId()))) {
                    continue;
                }
                ArrayList<Pair<Long, IMeasurementUnitsConversionRule>> newPath = new ArrayList<>(path);
                newPath.add(Pair.of(nextUnitId, rule));
                // The target is tested as soon as an edge reaches it, so the search ends at the
                // first shortest path.
                if (Objects.equals(nextUnitId, toId)) {
                    // Size 2 means the start entry plus one edge, so the stored rule is returned
                    // unchanged.
                    if(2 == newPath.size()){
                        return rule;
                    }
                    else {
                        // The coefficients are multiplied separately over every step after the
                        // rule-less start entry; steps of (from 1, to 1000) and (from 1, to 100)
                        // give from 1, to 100000.
                        double coefFrom = 1.0;
                        double coefTo = 1.0;
                        for(int i = 1; i < newPath.size(); i++){
                            IMeasurementUnitsConversionRule step = newPath.get(i).getSecond();
                            coefFrom *= step.getCoefficientFrom();
                            coefTo *= step.getCoefficientTo();
                        }

                        // The composite rule is created anew on each call and is never added to
                        // the graph; its product is null for the unit-only overload.
                        IntermediateConversionRule result = new IntermediateConversionRule();
                        result.setUnitFrom(from);
                        result.setUnitTo(to);
                        result.setCoefficientFrom(coefFrom);
                        result.setCoefficientTo(coefTo);
                        result.setProduct(product);
                        return result;
                    }
                }

                visited.add(nextUnitId);
                queue.add(newPath);
            }
        }

        return null; // Путь не найден
    }

    /**
     * Reports whether the shortest path between the two units, found as in findConversionInternal
     * but with no product filter, uses at least one product-bound rule.
     */
    public boolean containsProductSpecificRule(@Nullable MeasurementUnit from, @Nullable MeasurementUnit to) {
        if(null == from || null == to){
            return false;
        }

        var fromId = from.getId();
        var toId = to.getId();
        if (Objects.equals(fromId, toId)) {
            return false; // Конвертация в себя недопустима.
        }

        // Опция №1: Для валют правил, привязанных к продукту, не бывает.
        if (MeasurementUnitType.Currency == from.getUnitType()) {
            return false;
        }

        // Опция №2: Конвертация по всем оставшимся типам единиц с транзитом через вспомогательные единицы.
        // Ищем путь через BFS
        LinkedList<List<Pair<Long, IMeasurementUnitsConversionRule>>> queue = new LinkedList<>();
        HashSet<Long> visited = new HashSet<>();

        queue.add(List.of(Pair.of(fromId, null)));
        visited.add(fromId);

        while (!queue.isEmpty()) {
            List<Pair<Long, IMeasurementUnitsConversionRule>> path = queue.poll();
            Long currentUnitId = path.get(path.size() - 1).getFirst();

            for (Pair<Long, IMeasurementUnitsConversionRule> neighbor : this.graph.getOrDefault(currentUnitId, Set.of())) {
                Long nextUnitId = neighbor.getFirst();
                IMeasurementUnitsConversionRule rule = neighbor.getSecond();

                if (visited.contains(nextUnitId)) {
                    continue;
                }

                ArrayList<Pair<Long, IMeasurementUnitsConversionRule>> newPath = new ArrayList<>(path);
                newPath.add(Pair.of(nextUnitId, rule));

                if (Objects.equals(nextUnitId, toId)) {
                    // Only the first shortest path found is inspected; the start entry's null rule
                    // is dropped before the type test.
                    return newPath.stream()
                            .map(Pair::getSecond)
                            .filter(Objects::nonNull)
                            .anyMatch(r -> r instanceof MeasurementUnitsConversionRule);
                }

                visited.add(nextUnitId);
                queue.add(newPath);
            }
        }

        return false; // Путь не найден
    }

    // Создать новый граф с единицами проекта на подмножестве `unitsSubset`
    // Возвращает новый граф, содержащий только глобальные конвертации между разрешёнными единицами
    // (подмножество, дополненное нужными промежуточными несистемными единицами)
    public MeasurementUnitGraph graphWithProjectUnitsSubset(List<ProjectUnit> unitsSubset) {
        // Шаг 1: расширим набор разрешенных единиц для каждой пары выбранных единиц,
        // если путь через пользовательские единицы не существует
        LinkedHashSet<Long> allowedIds = new LinkedHashSet<>();
        // Subset ids are allowed from the start, and the loop below only ever adds ids.
        for(ProjectUnit u : unitsSubset){
            allowedIds.add(u.getId());
        }

        // Убедимся, что для каждой пары (u1,u2) либо существует путь через уже разрешённые единицы,
        // либо добавим промежуточные ProjectUnit (не system) для установления связи
        var unitList = new ArrayList<>(unitsSubset);
        // Each unordered pair is checked once, in list order, and ids added for one pair already
        // count as allowed for the pairs that follow.
        for(int i = 0; i < unitList.size(); i++){
            for(int j = i+1; j < unitList.size(); j++){
                ProjectUnit u1 = unitList.get(i);
                ProjectUnit u2 = unitList.get(j);

                // Обе единицы системные и это не валюты — пропускаем
                if(u1.isSystem() && u2.isSystem() && u1.getUnitType() != MeasurementUnitType.Currency){
                    continue;
                }

                // Если типы единиц разные — пропускаем (конвертация запрещена)
                if(u1.getUnitType() != u2.getUnitType()){
                    continue;
                }

                // если пути нет через текущие разрешённые единицы, ищем промежуточные несистемные единицы по всему графу
                if(!existsPath(u1.getId(), u2.getId(), allowedIds)){
                    // Intermediates are sought across the whole graph, not just allowed units; if
                    // no path exists, nothing is added.
                    Set<Long> intermediates = findIntermediateNonSystemUnits(u1.getId(), u2.getId());
                    allowedIds.addAll(intermediates);
                }
            }
        }

        // Шаг 2: Отфильтруем глобальные правила графа, оставив только те, где оба конца находятся в allowedIds
        ArrayList<MeasurementUnitsConversionRuleGlobal> filteredConversions = new ArrayList<>();
        for(Map.Entry<Long, Set<Pair<Long, IMeasurementUnitsConversionRule>>> entry : this.graph.entrySet()){
            if(!allowedIds.contains(entry.getKey())){
                continue;
            }

            for(Pair<Long, IMeasurementUnitsConversionRule> edge : entry.getValue()){
                if(!allowedIds.contains(edge.getFirst())){
                    continue;
                }
                // Если обе стороны системные и это не валюты — пропускаем
                if(edge.getSecond() instanceof MeasurementUnitsConversionRuleGlobal g
                    && (!g.getUnitFrom().isSystem() || !g.getUnitTo().isSystem() || MeasurementUnitType.Currency == g.getUnitFrom().getUnitType())){
                    filteredConversions.add(g);
                }
            }
        }

        // Собираем новый граф, передавая правила и явно единицы
        return new MeasurementUnitGraph(filteredConversions, unitsSubset.toArray(ProjectUnit[]::new));
    }

    /**
     * Breadth-first reachability in which only neighbors inside allowedIds may be entered; the
     * start need not be allowed, and equal ids return true at once.
     */
    private boolean existsPath(Long fromId, Long toId, Set<Long> allowedIds){
        HashSet<Long> visited = new HashSet<>();
        ArrayDeque<Long> queue = new ArrayDeque<>();
        queue.add(fromId);
        visited.add(fromId);
        while(!queue.isEmpty()){
            Long current = queue.poll();
            if(current.equals(toId)) return true;
            for(Pair<Long, IMeasurementUnitsConversionRule> edge : this.graph.getOrDefault(current, Set.of())){
                Long neighborId = edge.getFirst();
                // Set.add returns false for an id already seen, so one call both tests and marks
                // the neighbor.
                if(allowedIds.contains(neighborId) && visited.add(neighborId)){
                    queue.add(neighborId);
                }
            }
        }

        return false;
    }

    /**
     * Breadth-first search over whole paths that stops at the first path reaching toId, which has
     * the fewest edges. Repeats are avoided only within each path; with no shared visited set, a
     * unit reachable by several paths is expanded once per path.
     */
    private Set<Long> findIntermediateNonSystemUnits(Long fromId, Long toId){
        LinkedHashSet<Long> intermediates = new LinkedHashSet<>();
        ArrayDeque<List<Long>> queue = new ArrayDeque<>();
        queue.add(List.of(fromId));
        while(!queue.isEmpty()){
            List<Long> path = queue.poll();
            Long current = path.get(path.size()-1);
            if(current.equals(toId)){
                // Все элементы в path кроме первого и последнего — промежуточные
                for(int i = 1; i < path.size()-1; i++){
                    MeasurementUnit u = this.getUnitById(path.get(i));
                    // System units and units that are not project units are passed through but not
                    // returned, so a direct edge or an all-system path yields an empty set.
                    if(u instanceof ProjectUnit pu && !pu.isSystem()){
                        intermediates.add(u.getId());
                    }
                }

                return intermediates;
            }

            for(Pair<Long, IMeasurementUnitsConversionRule> edge : this.graph.getOrDefault(current, Set.of())){
                Long neighborId = edge.getFirst();
                if(path.contains(neighborId)) continue; // простой BFS без повторов
                ArrayList<Long> newPath = new ArrayList<>(path);
                newPath.add(neighborId);
                queue.add(newPath);
            }
        }

        return intermediates; // пусто, если пути не найдено
    }

    /**
     * Scans the values of the name map for the first unit with this id and returns null when none
     * matches.
     */
    private MeasurementUnit getUnitById(Long id){
        return this.unitNameToUnit.values().stream().filter(u -> Objects.equals(u.getId(), id)).findFirst().orElse(null);
    }

    /**
     * Result of a multi-step search; Lombok generates the accessors, equals, hashCode and
     * toString, and the generated getters satisfy the interface.
     */
    @Data
    static class IntermediateConversionRule implements IMeasurementUnitsConversionRule{
        private MeasurementUnit unitFrom;
        private MeasurementUnit unitTo;
        private double coefficientFrom;
        private double coefficientTo;
        private Product product;
    }
}
