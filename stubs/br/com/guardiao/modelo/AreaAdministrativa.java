/*
 * Stand-in for the br.com.guardiao framework, which no registry serves: an administrative area of
 * an orgao.
 */
package br.com.guardiao.modelo;

import br.com.guardiao.enumerated.TipoAreaAdm;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class AreaAdministrativa {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ManyToOne
    private Orgao orgao;

    @Enumerated(EnumType.STRING)
    private TipoAreaAdm tipoAreaAdm;

    public Orgao getOrgao() {
        return orgao;
    }

    public void setOrgao(Orgao orgao) {
        this.orgao = orgao;
    }

    public void setTipoAreaAdm(TipoAreaAdm tipoAreaAdm) {
        this.tipoAreaAdm = tipoAreaAdm;
    }
}
