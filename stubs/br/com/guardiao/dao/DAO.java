/*
 * Stand-in for the br.com.guardiao framework, which no registry serves: the generic JPA DAO, with
 * only the members that this module calls.
 */
package br.com.guardiao.dao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

/**
 * Generic DAO over one entity class. Field names go into the query as written; values are bound
 * as parameters.
 */
public abstract class DAO<T> {

    @PersistenceContext
    private EntityManager em;

    private final Class<T> classe;

    public DAO(Class<T> classe) {
        this.classe = classe;
    }

    public EntityManager getEm() {
        return em;
    }

    public void salvar(T t) {
        em.persist(t);
    }

    public T atualizar(T t) {
        return em.merge(t);
    }

    public T carregar(Object pk) {
        return em.find(classe, pk);
    }

    public T gerenciar(Object pk) {
        return em.find(classe, pk);
    }

    public List<T> listarTodos(String ordem) {
        return em.createQuery("SELECT e FROM " + classe.getSimpleName() + " e ORDER BY e." + ordem, classe).
                getResultList();
    }

    /**
     * The rows whose field campo, read as text, is LIKE valor, so the caller supplies any
     * wildcards.
     */
    public List<T> listarTodos(String ordem, String campo, String valor) {
        return em.createQuery("SELECT e FROM " + classe.getSimpleName() + " e WHERE str(e." + campo
                + ") LIKE :valor ORDER BY e." + ordem, classe).
                setParameter("valor", valor).
                getResultList();
    }

    /**
     * The one row whose campo equals valor, or null when there is none.
     */
    public T buscarUniqueResult(String campo, Object valor) {
        try {
            return em.createQuery("SELECT e FROM " + classe.getSimpleName() + " e WHERE e." + campo + " = :valor", classe).
                    setParameter("valor", valor).
                    getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }
}
