/*
 * Stand-in for the br.com.guardiao framework, which no registry serves: the DAO of Sistema.
 */
package br.com.guardiao.dao;

import br.com.guardiao.modelo.Sistema;

import javax.ejb.Stateless;

@Stateless
public class SistemaDao extends DAO<Sistema> {

    public SistemaDao() {
        super(Sistema.class);
    }
}
